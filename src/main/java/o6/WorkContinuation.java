package o6;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/** Starts the wrapped work once the task before it has finished, whatever its outcome. */
public final class WorkContinuation implements Continuation {
    public final Callable<Task> work;

    public WorkContinuation(Callable<Task> work) {
        this.work = work;
    }

    @Override
    public final Object then(Task previous) throws Exception {
        return work.call();
    }
}
