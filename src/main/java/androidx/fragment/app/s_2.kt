package androidx.fragment.app

/**
 * Base of the app's use cases: one suspending step run with its parameter.
 */
abstract class s_2 {

    abstract suspend fun A(param: Any?): Any?
}
