package com.bytedance.crash.debug;

import android.util.Log;

/**
 * The crash SDK's debug trace (logcat, debug level).
 */
public final class DebugLog {
    private static final String TAG = "npth_debug";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Throwable throwable) {
        Log.d(TAG, "exception", throwable);
    }
}
