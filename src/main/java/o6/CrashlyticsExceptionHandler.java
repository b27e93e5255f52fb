package o6;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeoutException;

/**
 * Handles an uncaught exception by queuing the crash handling on the controller's background worker and
 * blocking until that work has finished.
 */
public final class CrashlyticsExceptionHandler implements c0_2.a_2 {
    public final u_2 controller;

    public CrashlyticsExceptionHandler(u_2 controller) {
        this.controller = controller;
    }

    public final void a(v6.f_2 settingsProvider, Thread thread, Throwable ex) {
        u_2 controller = this.controller;
        // Holding the controller lock while waiting means a second thread that crashes at the same
        // time blocks until the first crash has been fully handled.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The time is taken before queuing, so it records when the exception arrived, not when
            // the worker ran the task.
            long timestamp = System.currentTimeMillis();
            f_2 backgroundWorker = controller.d;
            m_2 crashTask = new m_2(controller, timestamp, ex, thread, settingsProvider);
            Task handlingTask;
            // Chain the crash work onto the worker's tail so it runs after everything already queued
            synchronized (backgroundWorker.c) {
                handlingTask = backgroundWorker.b.continueWithTask(backgroundWorker.a, new h_2(crashTask));
                // The tail is replaced under the same lock, so the next submission chains after
                // this crash task.
                backgroundWorker.b = handlingTask.continueWith(backgroundWorker.a, new f4.d_2());
            }
            // Failures while waiting are logged and swallowed, so this method never rethrows.
            try {
                o0_2.a(handlingTask);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }
}
