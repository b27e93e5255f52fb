// Stand-in for the crash reporter's settings provider (its settings server can't be had): settings arrive when the load handed to b() finishes.
package v6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class f_2 {
    private final TaskCompletionSource<b_2> settings = new TaskCompletionSource<>();

    /** The settings, once they arrive. */
    public Task<b_2> a() {
        return settings.getTask();
    }

    /** Copies the load's outcome (settings, null or a failure) into a() when it finishes. */
    public void b(Task<b_2> load, Executor executor) {
        load.continueWith(executor, new o6.NativeAdBinder(settings));
    }
}
