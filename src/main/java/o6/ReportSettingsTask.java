package o6;

import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class ReportSettingsTask implements v4.SuccessContinuation {

    public final Executor executor;
    public final String sessionId;
    public final m_2 reportTask;

    public ReportSettingsTask(final m_2 reportTask, final Executor executor, final String sessionId) {
        this.reportTask = reportTask;
        this.executor = executor;
        this.sessionId = sessionId;
    }

    @Override
    public final v4.Task then(final Object o) {
        final v6.b_2 settings = (v6.b_2) o;
        final v4.z_2 task;

        // Null settings give an already-completed task, so the chain continues but nothing is
        // sent.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            task = v4.Tasks.e(null);
        } else {
            final v4.Task prepSendTask = u_2.b(this.reportTask.f);

            // The session id is passed only when reportTask.e is true; otherwise null is passed.
            final v4.Task sendTask = this.reportTask.f.k.f(this.reportTask.e ? sessionId : null, this.executor);
            task = v4.Tasks.f(Arrays.asList(prepSendTask, sendTask));
        }

        return task;
    }
}
