/*
 * Handles an uncaught exception while holding the controller's monitor, so crashes on several
 * threads are processed one after another. The crash work joins the background worker's task
 * chain. Waiting on it blocks the crashing thread until that work ends. A timeout or any other
 * failure is only logged and never rethrown.
 */
package o6;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeoutException;

/**
 * Handles an uncaught exception by queuing the crash handling on the controller's background worker and
 * blocking until that work has finished.
 */
public final class CrashlyticsExceptionHandler implements CrashlyticsUncaughtExceptionHandler.CrashListener {
    public final CrashlyticsController controller;

    public CrashlyticsExceptionHandler(CrashlyticsController controller) {
        this.controller = controller;
    }

    public final void onUncaughtException(v6.f_2 settingsProvider, Thread thread, Throwable ex) {
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long timestamp = System.currentTimeMillis();
            CrashlyticsBackgroundWorker backgroundWorker = controller.backgroundWorker;
            CrashTask crashTask = new CrashTask(controller, timestamp, ex, thread, settingsProvider);
            Task handlingTask;
            // Chain the crash work onto the worker's tail so it runs after everything already queued
            synchronized (backgroundWorker.tailLock) {
                handlingTask = backgroundWorker.tail.continueWithTask(backgroundWorker.executor, new WorkContinuation(crashTask));
                // The new tail is a continueWith on the crash task, and continueWith runs whether
                // crash handling succeeds or fails, so a failed crash task does not block work
                // queued later.
                backgroundWorker.tail = handlingTask.continueWith(backgroundWorker.executor, new f4.d_2());
            }
            try {
                // A TimeoutException here is reported as a settings-fetch timeout; any other
                // exception is logged with its stack trace.
                TaskAwaiter.await(handlingTask);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }
}
