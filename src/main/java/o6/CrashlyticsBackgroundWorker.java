package o6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Background worker: crash work runs on {@link #executor}, each piece chained onto {@link #tail},
 * the tail of what is already queued, while holding {@link #tailLock}.
 */
public final class CrashlyticsBackgroundWorker {
    public final Executor executor;
    public Task tail = Tasks.forResult(null);
    public final Object tailLock = new Object();

    public CrashlyticsBackgroundWorker(Executor executor) {
        this.executor = executor;
    }
}
