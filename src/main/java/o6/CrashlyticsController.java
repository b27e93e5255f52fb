package o6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Crash-reporting controller: the background worker that runs crash work in order, the store that
 * keeps the reports and the id of the current session.
 */
public final class CrashlyticsController {
    public final CrashlyticsBackgroundWorker backgroundWorker;
    public final k6.ReportStore reportStore;
    public final String sessionId = UUID.randomUUID().toString();

    public CrashlyticsController(k6.ReportStore store) {
        this.backgroundWorker = new CrashlyticsBackgroundWorker(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "crash-worker");
            thread.setDaemon(true);
            return thread;
        }));
        this.reportStore = store;
    }

    /**
     * The step run beside the sending once settings arrive. The store keeps its reports ready to
     * send, so there is nothing to prepare.
     */
    public static Task prepareReports(CrashlyticsController controller) {
        return Tasks.forResult(null);
    }
}
