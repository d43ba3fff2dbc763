package com.ss.android.vendorcamera;

import android.util.Log;

/**
 * The vendor cameras' log (logcat).
 */
public final class CameraLog {
    private CameraLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logException(String tag, String message, Exception exception) {
        Log.e(tag, message, exception);
    }
}
