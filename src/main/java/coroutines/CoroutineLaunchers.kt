package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Coroutine launch (kotlinx launch). */
object CoroutineLaunchers {

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
}
