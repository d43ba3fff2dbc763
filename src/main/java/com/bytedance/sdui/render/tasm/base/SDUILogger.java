/*
 * Static logging facade: info, warn and error all go through dispatchLog. dispatchLog first hands
 * the message to the static LogPrinter, if one is set, and then writes it to the Android log. When
 * logger is null, only the Android log is written. throwIfDebug and debugAssert throw only while
 * SduiFlags.enabledFlag is true.
 */
package com.bytedance.sdui.render.tasm.base;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.sdui.SduiFlags;

import java.util.concurrent.ConcurrentHashMap;

public class SDUILogger {
    private static int logLevel = -1;
    private static ConcurrentHashMap<Integer, Object> logCache = new ConcurrentHashMap<>();
    private static Integer defaultLogId = 0;
    private static LogPrinter logger;
    private static int minLevel = Log.ERROR;
    private static long startTime = 0;

    public static void clearLogger() {
        throwIfDebug(null);
    }

    /**
     * The custom printer runs first, so it still gets the message if the Android call fails. An
     * UnsatisfiedLinkError from that call is reported through logErrorHooked rather than
     * propagated.
     */
    public static void dispatchLog(int level, String tag, String message) {
        logToLogger(level, tag, message);
        try {
            logToAndroid(level, tag, message);
        } catch (UnsatisfiedLinkError error) {
            logErrorHooked("sdui", "load liblynx.so exception [ " + error.getMessage() + " ]");
        }
    }

    /**
     * With the flag off this returns without doing anything. With it on, it rethrows the given
     * exception, or a generic RuntimeException when the argument is null.
     */
    public static void throwIfDebug(RuntimeException exception) {
        if (!SduiFlags.enabledFlag) {
            return;
        }

        if (exception != null) {
            throw exception;
        }
        throw new RuntimeException("LYNX DEBUG ABORT");
    }

    public static void debugAssert(boolean expression) {
        if (!SduiFlags.enabledFlag) {
            return;
        }

        if (!expression) {
            throw new RuntimeException("LYNX DEBUG ABORT");
        }
    }

    /**
     * Levels outside the standard ones and 8 produce no output. ERROR and 8 go through
     * logErrorHooked rather than Log.e directly.
     */
    private static void logToAndroid(int level, String tag, String message) {
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, message);
                break;
            case Log.DEBUG:
                Log.d(tag, message);
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.WARN:
                Log.w(tag, message);
                break;
            case Log.ERROR:
            case 8:
                logErrorHooked(tag, message);
                break;
            default:
                break;
        }
    }

    /**
     * Returns Log.e's result. The ButterflyLogger copy uses the tag with "->hook" appended, so
     * "sdui" becomes "sdui->hook".
     */
    public static int logErrorHooked(String tag, String msg) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg);
    }

    /**
     * Uses the same level mapping as logToAndroid, so a level dropped there is dropped here too.
     */
    private static void logToLogger(int level, String tag, String message) {
        if (logger == null) {
          return;
        }

        switch (level) {
            case Log.VERBOSE:
                logger.verbose(tag, message);
                break;
            case Log.DEBUG:
                logger.debug(tag, message);
                break;
            case Log.INFO:
                logger.info(tag, message);
                break;
            case Log.WARN:
                logger.warn(tag, message);
                break;
            case Log.ERROR:
            case 8:
                logger.error(tag, message);
                break;
            default:
                break;
        }
    }

    public static void info(String tag, String msg) {
        dispatchLog(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        dispatchLog(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        dispatchLog(Log.ERROR, tag, msg);
    }
}
