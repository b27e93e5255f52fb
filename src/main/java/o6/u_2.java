package o6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Crash-reporting controller: the background worker that runs crash work in order, the store that
 * keeps the reports and the id of the current session.
 */
public final class u_2 {
    public final f_2 d;
    public final k6.ReportStore k;
    public final String sessionId = UUID.randomUUID().toString();

    public u_2(k6.ReportStore store) {
        this.d = new f_2(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "crash-worker");
            thread.setDaemon(true);
            return thread;
        }));
        this.k = store;
    }

    /**
     * The step run beside the sending once settings arrive. The store keeps its reports ready to
     * send, so there is nothing to prepare.
     */
    public static Task b(u_2 controller) {
        return Tasks.forResult(null);
    }
}
