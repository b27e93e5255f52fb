package o6;

/**
 * Uncaught-exception handler: hands the exception to its listener, then to the handler it
 * replaced, so the thread still ends as it would have.
 */
public final class CrashlyticsUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /** Handles an uncaught exception with the settings from the provider. */
    public interface CrashListener {
        void onUncaughtException(v6.f_2 settingsProvider, Thread thread, Throwable ex);
    }

    public final CrashListener listener;
    public final v6.f_2 settingsProvider;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashlyticsUncaughtExceptionHandler(CrashListener listener, v6.f_2 settingsProvider, Thread.UncaughtExceptionHandler previous) {
        this.listener = listener;
        this.settingsProvider = settingsProvider;
        this.previous = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        try {
            listener.onUncaughtException(settingsProvider, thread, ex);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
