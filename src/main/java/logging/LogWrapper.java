/*
 * Sends messages to Android's Log under one fixed tag; WebSocketClient checks logsDebug() before
 * it builds debug text.
 */
package logging;

import android.util.Log;

/** Logs for one component under its tag. */
public final class LogWrapper {
    public final String tag;

    public LogWrapper(String tag) {
        this.tag = tag;
    }

    /**
     * Log.isLoggable reports whether this tag logs at DEBUG level.
     */
    public boolean logsDebug() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String message, Throwable e) {
        Log.d(tag, message, e);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(Throwable e, String message) {
        Log.e(tag, message, e);
    }
}
