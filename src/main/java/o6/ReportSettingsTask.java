/*
 * Continues a settings fetch during crash handling. Once settings arrive, it starts report
 * preparation and report sending, and returns one task that completes when both finish. With null
 * settings nothing is sent, and an already-completed task with a null result is returned.
 */
package o6;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class ReportSettingsTask implements SuccessContinuation {

    public final Executor executor;
    public final String sessionId;
    public final CrashTask reportTask;

    public ReportSettingsTask(final CrashTask reportTask, final Executor executor, final String sessionId) {
        this.reportTask = reportTask;
        this.executor = executor;
        this.sessionId = sessionId;
    }

    @Override
    public final Task then(final Object o) {
        final v6.b_2 settings = (v6.b_2) o;
        final Task task;

        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            task = Tasks.forResult(null);
        } else {
            // Preparation and sending are both started here without being chained, so sending does
            // not wait for preparation to finish.
            final Task prepSendTask = CrashlyticsController.prepareReports(this.reportTask.controller);

            // The session id is passed only when reportTask.onDemand is true; otherwise null is passed.
            final Task sendTask = this.reportTask.controller.reportStore.sendReports(this.reportTask.onDemand ? sessionId : null, this.executor);
            // Tasks.whenAll fails if either task fails.
            task = Tasks.whenAll(Arrays.<Task<?>>asList(prepSendTask, sendTask));
        }

        return task;
    }
}
