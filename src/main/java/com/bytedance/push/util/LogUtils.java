package com.bytedance.push.util;

import android.util.Log;

/**
 * The push SDK's static log: lines go to android.util.Log under the caller's tag; debug and
 * verbose lines only while the "BDPush" tag is loggable at debug level (setprop log.tag.BDPush D).
 */
public final class LogUtils {
    private static final String TAG = "BDPush";

    private LogUtils() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (isEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
