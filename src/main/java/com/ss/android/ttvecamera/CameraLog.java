/*
 * Sends each camera message straight to Android's Log at the level its method name gives, with no
 * filtering in between; tag, message and any throwable pass through unchanged.
 */
package com.ss.android.ttvecamera;

import android.util.Log;

/**
 * The camera's log (logcat).
 */
public final class CameraLog {
    /** The level the camera logs up to (it logs all): 16, verbose. */
    public static final int LEVEL_VERBOSE = 16;

    /**
     * All members are static, so no instance is made.
     */
    private CameraLog() {
    }

    /**
     * Returns the constant, so the reported level never changes at run time.
     */
    public static int getLogLevel() {
        return LEVEL_VERBOSE;
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** A number measured, as the monitor gets it. */
    public static void logMetric(String key, Object value) {
        // Logs under the fixed tag TEMetric as key=value; string concatenation prints a null value
        // as null.
        Log.i("TEMetric", key + "=" + value);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * Short alias of error: it also writes to Log.e.
     */
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
