package o6;

/**
 * Uncaught-exception handler: hands the exception to its listener, then to the handler it
 * replaced, so the thread still ends as it would have.
 */
public final class c0_2 implements Thread.UncaughtExceptionHandler {

    /** Handles an uncaught exception with the settings from the provider. */
    public interface a_2 {
        void a(v6.f_2 settingsProvider, Thread thread, Throwable ex);
    }

    public final a_2 listener;
    public final v6.f_2 settingsProvider;
    public final Thread.UncaughtExceptionHandler previous;

    public c0_2(a_2 listener, v6.f_2 settingsProvider, Thread.UncaughtExceptionHandler previous) {
        this.listener = listener;
        this.settingsProvider = settingsProvider;
        this.previous = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        try {
            listener.a(settingsProvider, thread, ex);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
