package o6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Background worker: crash work runs on {@link #a}, each piece chained onto {@link #b}, the tail of
 * what is already queued, while holding {@link #c}.
 */
public final class f_2 {
    public final Executor a;
    public Task b = Tasks.forResult(null);
    public final Object c = new Object();

    public f_2(Executor executor) {
        this.a = executor;
    }
}
