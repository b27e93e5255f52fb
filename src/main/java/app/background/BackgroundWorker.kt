/*
 * Runs LoadGuideListBlock's invokeSuspend on Dispatchers.IO and returns its result through the
 * override A, which calls runWithUnit, which calls runOnIoDispatcher. The companion keeps only the
 * most recently created worker.
 */
package app.background

import android.content.Context
import androidx.fragment.app.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundWorker(@JvmField val appContext: Context): s_2() {

    companion object {
        @JvmField
        var instance: BackgroundWorker? = null

        fun init(context: Context) : BackgroundWorker {

            // Each call builds a new worker under the companion lock, replacing any earlier
            // instance.
            synchronized(this) {
                instance = BackgroundWorker(
                    appContext = context
                )
                return instance as BackgroundWorker
            }
        }
    }

    suspend fun runOnIoDispatcher(): Any = withContext(Dispatchers.IO) {
        LoadGuideListBlock(this@BackgroundWorker, null).invokeSuspend(Unit)
    }

    suspend fun runWithUnit(param: Unit): Any = runOnIoDispatcher()

    override suspend fun A(param: Any?): Any = runWithUnit(Unit)
}
