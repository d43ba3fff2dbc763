package com.bytedance.crash.logging;

import android.util.Log;

/**
 * The crash SDK's log of its own warnings and errors.
 */
public final class Logger {
    private static final String TAG = "npth";

    private Logger() {
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(TAG, tag, throwable);
    }
}
