/*
 * Filters log calls against one global minimum level and hands the calls that pass to a
 * replaceable printer, which by default writes to android.util.Log. Levels compare by enum order,
 * so with the default INFO threshold DEBUG messages are dropped while INFO, WARNING and ERROR
 * pass.
 */
package com.bytedance.platform.godzilla.common;

import android.util.Log;

public final class Logger {

    /**
     * Declaration order is the severity order that log compares; NONE, the highest, as a threshold
     * lets through only calls that themselves pass NONE.
     */
    public enum Level {
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        NONE
    }

    private static Level level = Level.INFO;

    private static PlayerSurfaceHolder printer = new PlayerSurfaceHolder() {
        private int toLogPriority(Level level) {
            switch (level) {
                case DEBUG:
                    return Log.DEBUG;
                case ERROR:
                    return Log.ERROR;
                case WARNING:
                    return Log.WARN;
                case INFO:
                    return Log.INFO;
                // NONE reaches this branch and prints at VERBOSE priority.
                default:
                    return Log.VERBOSE;
            }
        }

        @Override
        public void log(String tag, String msg, Level level) {
            Log.println(toLogPriority(level), tag, msg);
        }
    };

    /**
     * Mirrors whether the threshold is DEBUG, and setLevel updates it; it starts false to match
     * the INFO default.
     */
    public static boolean debugEnabled = false;

    public static void setLevel(Level level) {
        Logger.level = level;
        debugEnabled = level == Level.DEBUG;
    }

    /**
     * The printer must be non-null, since log calls it without a check.
     */
    public static void setPrinter(PlayerSurfaceHolder printer) {
        Logger.printer = printer;
    }

    public static void logDebug(String tag, String message) {
        log(tag, message, Level.DEBUG);
    }

    public static void logInfo(String tag, String message) {
        log(tag, message, Level.INFO);
    }

    public static void logError(String tag, String message) {
        log(tag, message, Level.ERROR);
    }

    public static void log(String tag, String message, Level level) {
        if (level.ordinal() >= Logger.level.ordinal()) {
            printer.log(tag, message, level);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
