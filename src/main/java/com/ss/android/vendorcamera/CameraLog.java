/*
 * Each method offers the message to VendorCameraLog first and writes it to logcat only when that
 * returns false, which happens only while no listener is set. For exceptions and throwables, the
 * listener gets the stack trace appended as text, while logcat gets the throwable itself.
 */
package com.ss.android.vendorcamera;

import android.util.Log;

/**
 * The vendor cameras' log: to VendorCameraLog's listener when one is set, else logcat.
 */
public final class CameraLog {
    private CameraLog() {
    }

    public static void log(String tag, String message) {
        // This goes out at info level.
        info(tag, message);
    }

    public static void logException(String tag, String message, Exception exception) {
        if (!VendorCameraLog.log(VendorCameraLog.ERROR, tag, message + "\n" + Log.getStackTraceString(exception))) {
            Log.e(tag, message, exception);
        }
    }

    /**
     * While a listener is set but its level is below 8, the message is dropped here and also
     * skipped by logcat, because log still returns true.
     */
    public static void debug(String tag, String message) {
        if (!VendorCameraLog.log(VendorCameraLog.DEBUG, tag, message)) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (!VendorCameraLog.log(VendorCameraLog.DEBUG, tag, message + "\n" + Log.getStackTraceString(throwable))) {
            Log.d(tag, message, throwable);
        }
    }

    public static void info(String tag, String message) {
        if (!VendorCameraLog.log(VendorCameraLog.INFO, tag, message)) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (!VendorCameraLog.log(VendorCameraLog.WARN, tag, message)) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (!VendorCameraLog.log(VendorCameraLog.ERROR, tag, message)) {
            Log.e(tag, message);
        }
    }
}
