/*
 * Exposes a fixed coroutine context as a CoroutineScope that is also a Closeable, so closing it
 * cancels the work that was started in the scope.
 */
package androidx.lifecycle;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CloseableScope
implements Closeable, CoroutineScope {

	public final CoroutineContext context;

    public CloseableScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    // Cancels the job of this scope's context, if there is one
    @Override
    public final void close() {
        Job job = context.get(Job.Key);
        if (job != null) {
            // Passing null gives no cause, so the job is cancelled with a default cancellation
            // exception.
            job.cancel(null);
        }
    }
}
