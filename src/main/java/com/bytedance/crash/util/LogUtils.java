/*
 * Writes the crash capture's own messages to the Android log with tag "npth": errors with their
 * stack, other text at info level.
 */
package com.bytedance.crash.util;

import android.util.Log;

/**
 * The crash capture's own error log.
 */
public final class LogUtils {
    private static final String TAG = "npth";

    private LogUtils() {
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
