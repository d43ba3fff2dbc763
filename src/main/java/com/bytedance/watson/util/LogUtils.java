/*
 * Logging helpers that default the tag to "watson_assist". Debug output is gated, info and warn go
 * straight to logcat, and errors are also copied to ButterflyLogger.
 */
package com.bytedance.watson.util;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class LogUtils
{
    /**
     * Evaluated once at class load, so changing the tag's log level later does not turn debug
     * output on or off.
     */
    private static boolean debugEnabled = Log.isLoggable( "watson_assist", Log.DEBUG );

    public static void debug(String string)
    {
        debug("watson_assist", string);
    }

    public static void debug(String tag, String msg)
    {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String string)
    {
        info("watson_assist", string);
    }

    public static void info(String tag, String msg)
    {
        Log.i(tag, msg);
    }

    public static void warn(String msg)
    {
        warn("watson_assist", msg);
    }

    public static void warn(String tag, String msg)
    {
        Log.w(tag, msg);
    }

    public static void error(String string)
    {
        error("watson_assist", string);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    // errors are also forwarded to the hook logger before going to logcat
    public static int logError(String tag, String msg) {
        // The hook logger gets the tag with "->hook" appended. The method returns Log.e's count of
        // bytes written.
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg);
    }
}
