// Stand-in for the crash reporter's entry point (its library isn't served): the first a() starts it and installs the uncaught-exception handler; b() records a non-fatal exception.
package k6;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import o6.CrashlyticsController;
import o6.CrashlyticsExceptionHandler;
import o6.CrashlyticsUncaughtExceptionHandler;

public final class h_2 {
    private static h_2 instance;

    public final CrashlyticsController controller = new CrashlyticsController(new ReportStore());
    public final v6.f_2 settings = new v6.f_2();

    public static synchronized h_2 a() {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    private h_2() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashlyticsUncaughtExceptionHandler(new CrashlyticsExceptionHandler(controller), settings,
                Thread.getDefaultUncaughtExceptionHandler()));
        Executor worker = controller.backgroundWorker.executor;
        settings.b(Tasks.forResult(null).continueWith(worker, unused -> new v6.b_2()), worker);
    }

    /** Records a non-fatal exception in the report store; it is sent with the next reports. */
    public void b(Throwable e) {
        controller.reportStore.writeReport(false, System.currentTimeMillis(), Thread.currentThread(), e);
    }
}
