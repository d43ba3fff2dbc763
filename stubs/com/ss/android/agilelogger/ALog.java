// Stand-in for the agile logger ALog (outside code, no registry serves it): each line at or above
// the set level is handed on to android.util.Log, which takes the place of ALog's log files.
package com.ss.android.agilelogger;

import android.util.Log;

public final class ALog {
    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    private static volatile int level = VERBOSE;
    private static volatile boolean initSuccess;
    private static volatile boolean debug;
    private static volatile b_2 cacheCallback;
    /** The config of the last init, or null before it. */
    public static volatile a_2 sConfig;

    private ALog() {
    }

    /** Applies the config's level; from then on isInitSuccess() is true. */
    public static synchronized void init(a_2 config) {
        level = config.level;
        sConfig = config;
        initSuccess = true;
        b_2 callback = cacheCallback;
        if (callback != null) {
            java.util.Queue<e> queue = callback.b();
            for (e item : queue) {
                String msg = item.e == com.ss.android.agilelogger.utils.FormatUtils.TYPE.STACKTRACE_STR && item.f instanceof Throwable
                        ? item.g + "\n" + Log.getStackTraceString((Throwable) item.f) : item.d;
                if (item.b >= level) Log.println(Math.min(Log.ASSERT, item.b + Log.VERBOSE), item.c, String.valueOf(msg));
            }
            callback.c();
        }
    }

    /** The host's cache of lines logged before init; they are written at init. */
    public static void setILogCacheCallback(b_2 callback) {
        cacheCallback = callback;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void changeLevel(int newLevel) {
        level = newLevel;
    }

    /** Lines go to android.util.Log as they are written, so nothing is left buffered. */
    /** The native writer's address for the engines that log straight to it; there is no native writer here (0). */
    public static long getALogSimpleWriteFuncAddr() {
        return 0L;
    }

    public static void asyncFlush() {
    }

    public static void v(String tag, String msg) {
        if (level <= VERBOSE) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (level <= DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (level <= INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (level <= WARN) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        if (level <= WARN) Log.w(tag, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (level <= WARN) Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        if (level <= ERROR) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        if (level <= ERROR) Log.e(tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (level <= ERROR) Log.e(tag, String.valueOf(msg), tr);
    }
}
