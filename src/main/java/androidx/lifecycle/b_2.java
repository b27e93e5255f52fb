package androidx.lifecycle;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class b_2
implements Closeable, CoroutineScope {

	public final CoroutineContext u;

    public b_2(CoroutineContext context) {
        this.u = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return u;
    }

    // Cancels the job of this scope's context, if there is one
    @Override
    public final void close() {
        CoroutineContext context = this.u;
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
    }
}
