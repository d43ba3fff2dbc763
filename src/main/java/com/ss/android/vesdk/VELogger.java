/*
 * Static wrappers that pass a tag and message straight to Android's logcat, at info or error
 * level.
 */
package com.ss.android.vesdk;

import android.util.Log;

/**
 * The video-editing SDK's log (logcat).
 */
public final class VELogger {
    private VELogger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
