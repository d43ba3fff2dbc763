/*
 * Writes the SDK's lines to logcat under one tag; the debug overloads check the tag's level on
 * every call, so it can change while the app runs, while info always logs.
 */
package com.bytedance.bdinstall;

import android.util.Log;

/**
 * The install SDK's log (logcat, tag "bdinstall"); debug lines only when that tag logs at debug.
 */
public final class Logger {
    private static final String TAG = "bdinstall";

    private Logger() {
    }

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String message) {
        if (isDebug()) {
            Log.d(TAG, message);
        }
    }

    public static void debug(Throwable throwable) {
        if (isDebug()) {
            // With no message of its own, the line shows only the throwable.
            Log.d(TAG, "", throwable);
        }
    }

    public static void debug(String message, Throwable throwable) {
        if (isDebug()) {
            Log.d(TAG, message, throwable);
        }
    }

    public static void info(String message, Throwable throwable) {
        Log.i(TAG, message, throwable);
    }
}
