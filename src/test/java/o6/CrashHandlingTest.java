/*
 * Tests crash reporting with a CrashlyticsController over a k6.ReportStore, whose reports list
 * holds written reports and whose sent list holds the lines sent. settings wraps a settings task
 * in a v6.f_2 with a direct executor. crash starts a named thread that passes
 * CrashlyticsExceptionHandler an IllegalStateException carrying the thread's name. The tests cover
 * waiting behind queued background work, one crash waiting for another until settings arrive,
 * failure and timeout while waiting, when the session id is added, and copying a task's outcome.
 */
package o6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlingTest {
  private final CrashlyticsController controller = new CrashlyticsController(new k6.ReportStore());

  private static v6.f_2 settings(Task load) {
    v6.f_2 provider = new v6.f_2();
    provider.b(load, Runnable::run);
    return provider;
  }

  private Thread crash(v6.f_2 settings, String name) {
    Thread thread = new Thread(() -> new CrashlyticsExceptionHandler(controller)
        .onUncaughtException(settings, Thread.currentThread(), new IllegalStateException(name)), name);
    thread.start();
    return thread;
  }

  @Test
  public void uncaughtExceptionIsSentWithTheRecordedNonFatal() throws Exception {
    // The default handler is saved and restored in finally, so whatever this test leaves installed
    // does not catch threads in later tests.
    Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
    try {
      k6.h_2 crashlytics = k6.h_2.a();
      crashlytics.b(new IOException("offline"));
      Thread thread = new Thread(() -> { throw new IllegalStateException("boom"); }, "t1");
      thread.start();
      thread.join(5000);
      List<String> sent = crashlytics.controller.reportStore.sent;
      // The non-fatal is sent first, then the crash from t1. Each line holds the kind, a number,
      // the thread name and the exception.
      assertEquals(2, sent.size());
      assertTrue(sent.get(0), sent.get(0).matches("non-fatal \\d+ .* java.io.IOException: offline"));
      assertTrue(sent.get(1), sent.get(1).matches("crash \\d+ t1 java.lang.IllegalStateException: boom"));
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(old);
    }
  }

  @Test
  public void crashRunsAfterQueuedWorkAndIsAwaited() throws Exception {
    TaskCompletionSource<Void> queued = new TaskCompletionSource<>();
    // Replacing the worker's tail with an unfinished task queues the crash's work behind it.
    controller.backgroundWorker.tail = queued.getTask();
    Thread thread = crash(settings(Tasks.forResult(new v6.b_2())), "t1");
    thread.join(300);
    // After 300 ms the thread is still blocked and no report has been written, so even the write
    // waits for the queue.
    assertTrue(thread.isAlive());
    assertTrue(controller.reportStore.reports.isEmpty());
    queued.setResult(null);
    thread.join(2000);
    assertFalse(thread.isAlive());
    assertEquals(1, controller.reportStore.sent.size());
  }

  @Test
  public void secondCrashWaitsForTheFirstAndReportsGoOnceSettingsArrive() throws Exception {
    TaskCompletionSource<v6.b_2> load = new TaskCompletionSource<>();
    v6.f_2 settings = settings(load.getTask());
    Thread first = crash(settings, "t1");
    // Waits until the first crash has written its report, so the second crash starts while the
    // first is still waiting for settings.
    while (controller.reportStore.reports.isEmpty()) {
      Thread.sleep(10);
    }
    Thread second = crash(settings, "t2");
    second.join(300);
    // The second crash has not written its report yet, so it waits behind the first.
    assertEquals(1, controller.reportStore.reports.size());
    assertTrue(controller.reportStore.sent.isEmpty());
    load.setResult(new v6.b_2());
    first.join(2000);
    second.join(2000);
    List<String> sent = controller.reportStore.sent;
    assertEquals(2, sent.size());
    assertTrue(sent.get(0).endsWith("t1 java.lang.IllegalStateException: t1"));
    assertTrue(sent.get(1).endsWith("t2 java.lang.IllegalStateException: t2"));
  }

  @Test
  public void failureOrTimeoutWhileWaitingIsLoggedNotRethrown() {
    CrashlyticsExceptionHandler handler = new CrashlyticsExceptionHandler(controller);
    // A failed settings task logs the handling error, and a task that never completes logs a send
    // timeout. Both calls return normally; each writes its report but sends nothing.
    handler.onUncaughtException(settings(Tasks.forException(new IOException("offline"))), Thread.currentThread(), new Error("a"));
    handler.onUncaughtException(settings(new TaskCompletionSource<v6.b_2>().getTask()), Thread.currentThread(), new Error("b"));
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
    assertTrue(logs.stream().anyMatch(l -> l.msg.equals("Error handling uncaught exception")));
    assertTrue(logs.stream().anyMatch(l -> l.msg.startsWith("Cannot send reports. Timed out")));
    assertEquals(2, controller.reportStore.reports.size());
    assertTrue(controller.reportStore.sent.isEmpty());
  }

  @Test
  public void sessionIdIsSentOnlyWhenTheTaskSaysSoAndNullSettingsSendNothing() throws Exception {
    CrashTask task = new CrashTask(controller, 1, new Error("x"), Thread.currentThread(), null);
    ReportSettingsTask sendStep = new ReportSettingsTask(task, controller.backgroundWorker.executor, "s1");
    controller.reportStore.writeReport(true, 1, Thread.currentThread(), new Error("x"));
    // Null settings send nothing, while non-null settings send the pending report.
    TaskAwaiter.await(sendStep.then(null));
    assertTrue(controller.reportStore.sent.isEmpty());
    TaskAwaiter.await(sendStep.then(new v6.b_2()));
    // With onDemand set, the next send appends the session id "s1" given to ReportSettingsTask;
    // the earlier send carries none.
    task.onDemand = true;
    controller.reportStore.writeReport(true, 2, Thread.currentThread(), new Error("y"));
    TaskAwaiter.await(sendStep.then(new v6.b_2()));
    assertFalse(controller.reportStore.sent.get(0).contains("session"));
    assertTrue(controller.reportStore.sent.get(1).endsWith("Error: y session s1"));
  }

  @Test
  public void nativeAdBinderCopiesTheOutcome() throws Exception {
    TaskCompletionSource<Object> done = new TaskCompletionSource<>();
    new NativeAdBinder(done).then(Tasks.forResult("r"));
    assertEquals("r", done.getTask().getResult());
    IOException failure = new IOException("x");
    TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
    new NativeAdBinder(failed).then(Tasks.forException(failure));
    assertSame(failure, failed.getTask().getException());
  }
}
