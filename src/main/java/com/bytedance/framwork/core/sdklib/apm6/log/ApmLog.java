/*
 * Static logging front end: each call forwards to the current Logger, which starts as a
 * LogcatLogger, can be swapped with setLogger, and is silenced entirely by setting null.
 * LogcatLogger writes to Android Log only in debug mode, and its two error methods also pass the
 * message to ButterflyLogger under the tag plus "->hook".
 */
package com.bytedance.framwork.core.sdklib.apm6.log;

import android.util.Log;

import com.bytedance.apm6.util.log.Logger;
import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.framwork.core.sdklib.apm6.ApmConfig;

public class ApmLog {
    /**
     * Static and replaced by setLogger; every method checks it for null before use.
     */
    private static Logger logger;

    static {
        logger = new LogcatLogger();
    }

    public static void debug(String str, String str2) {
        if (logger != null) {
            logger.debug(str, str2);
        }
    }

    public static void error(String str, String str2, Throwable th) {
        if (logger != null) {
            logger.error(str, str2, th);
        }
    }

    public static void info(String str, String str2) {
        if (logger != null) {
            logger.info(str, str2);
        }
    }

    public static void warn(String str, String str2) {
        if (logger != null) {
            logger.warn(str, str2);
        }
    }

    /**
     * Two-argument error, separate from error, which also takes a throwable.
     */
    public static void logError(String str, String str2) {
        if (logger != null) {
            logger.error(str, str2);
        }
    }


    public static void setLogger(Logger logger) {
        ApmLog.logger = logger;
    }

    /**
     * Every overridden method checks ApmConfig.isDebugMode first, so with debug mode off nothing
     * is written.
     */
    public static class LogcatLogger implements Logger {
        @Override
        public void error(String tag, String msg) {
            if (ApmConfig.isDebugMode()) {
                reportMessage(tag, msg);
            }
        }

        @Override
        public void error(String tag, String msg, Throwable th) {
            if (ApmConfig.isDebugMode()) {
                reportError(tag, msg, th);
            }
        }

        @Override
        public void debug(String tag, String msg) {
            if (ApmConfig.isDebugMode()) {
                Log.d(tag, msg);
            }
        }

        @Override
        public void warn(String tag, String msg, Throwable th) {
            if (ApmConfig.isDebugMode()) {
                Log.w(tag, msg, th);
            }
        }

        @Override
        public void info(String tag, String msg) {
            if (ApmConfig.isDebugMode()) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void warn(String tag, String msg) {
            if (ApmConfig.isDebugMode()) {
                Log.w(tag, msg);
            }
        }

        /**
         * Does not check debug mode itself; the error methods do that before calling it. Returns
         * what Log.e returns.
         */
        public static int reportError(String tag, String msg, Throwable throwable) {
            ButterflyLogger.INSTANCE.error(tag+"->hook",msg);
            return Log.e(tag,msg,throwable);
        }

        public static int reportMessage(String tag, String msg) {
            ButterflyLogger.INSTANCE.error(tag+"->hook",msg);
            return Log.e(tag,msg);
        }
    }
}
