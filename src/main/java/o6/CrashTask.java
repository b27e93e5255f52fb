package o6;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The crash task: writes the crash (time, thread, exception) to the report store, then sends the
 * stored reports once settings arrive (ReportSettingsTask).
 */
public final class CrashTask implements Callable<Task> {
    public final long timestamp;
    public final Throwable ex;
    public final Thread thread;
    public final v6.f_2 settingsProvider;
    /** True for a report asked for on demand: the reports are then sent with the session id. */
    public boolean onDemand;
    public final CrashlyticsController controller;

    public CrashTask(CrashlyticsController controller, long timestamp, Throwable ex, Thread thread, v6.f_2 settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.ex = ex;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Task call() {
        controller.reportStore.writeReport(true, timestamp, thread, ex);
        Executor executor = controller.backgroundWorker.executor;
        return settingsProvider.a().onSuccessTask(executor, new ReportSettingsTask(this, executor, controller.sessionId));
    }
}
