/*
 * Static wrappers over android.util.Log that write every entry under one tag, each method at a
 * fixed priority.
 */
package velrato.android.common.structure.data.logging;

import android.util.Log;

/**
 * The app's log: messages and caught exceptions go to the Android log.
 */
public final class Logger {
    private static final String TAG = "Virtuagym";

    private Logger() {
    }

    public static void log(String message) {
        // Info level.
        Log.i(TAG, message);
    }

    public static void log(Throwable throwable) {
        // Warning level, with the throwable's stack trace and no message.
        Log.w(TAG, throwable);
    }

    /**
     * Debug level.
     */
    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    /**
     * Error level, with no throwable.
     */
    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable) {
        // Error level, with a fixed message before the stack trace.
        Log.e(TAG, "Caught exception", throwable);
    }
}
