// Stand-in for the crash-report store and the crash-report server it sends to (the server can't be had): reports live in memory, sending moves them to the sent list.
package k6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ReportStore {
    /** Written and not yet sent, oldest first. */
    public final List<String> reports = new ArrayList<>();
    /** What the server received. */
    public final List<String> sent = new ArrayList<>();

    /** Writes a crash or a non-fatal exception: time, thread, exception. */
    public synchronized void writeReport(boolean fatal, long time, Thread thread, Throwable ex) {
        reports.add((fatal ? "crash " : "non-fatal ") + time + " " + thread.getName() + " " + ex);
    }

    /** Sends the stored reports on the executor, each with the session id when one is given. */
    public Task<Void> sendReports(String sessionId, Executor executor) {
        return Tasks.forResult(null).continueWith(executor, unused -> {
            synchronized (this) {
                for (String report : reports) {
                    sent.add(sessionId == null ? report : report + " session " + sessionId);
                }
                reports.clear();
            }
            return null;
        });
    }
}
