package o6;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Waits on the calling thread (the main one too) for a task's outcome. */
public final class TaskAwaiter {
    static final long TIMEOUT_SECONDS = 4;

    /**
     * Returns the task's result, or throws: CancellationException if it was canceled,
     * IllegalStateException holding its exception if it failed, TimeoutException if it is still
     * running after {@link #TIMEOUT_SECONDS}.
     */
    public static Object await(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch is counted down on the thread that completes the task, so waiting needs
        // neither the main looper nor the worker.
        task.continueWith(Runnable::run, new BillingResultListener(latch));
        latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task was canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        throw new TimeoutException();
    }
}
