/*
 * Logs to Android's Log and mirrors each message to an optional static LogListener; errors also go
 * to ButterflyLogger and to an optional ThrowableLogHook.
 */
package com.ss.android.ml;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class MLLogger {
    public interface LogListener {
        void onDebug(String tag, String msg);
        void onWarn(String tag, String msg);
        void onError(String tag, String msg);
    }
    public static LogListener listener;

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        if (listener != null) {
            listener.onDebug(tag, msg);
        }
    }

    /**
     * A null throwable logs without a stack trace; the listener gets only the tag and the message,
     * never the throwable.
     */
    public static void warn(String tag, String msg, Throwable throwable) {
        if (throwable == null) {
            Log.w(tag, msg);
        } else {
            Log.w(tag, msg, throwable);
        }
        if (listener != null) {
            listener.onWarn(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (throwable == null) {
            // Both helpers also send the message to ButterflyLogger under the tag with "->hook"
            // appended.
            hookedError(tag, msg);
        } else {
            hookedErrorWithThrowable(tag, msg, throwable);
        }
        if (listener != null) {
            listener.onError(tag, msg);
        }
        // Only the hook receives the throwable, which is null when the two-argument overload is
        // used.
        if (hook != null) {
            hook.onThrowableLog(tag, msg, throwable);
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    /**
     * Callable directly to log an error to ButterflyLogger and Log without notifying the listener
     * or the hook; returns Log.e's result.
     */
    public static int hookedErrorWithThrowable(String tag, String msg, Throwable tr) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg, tr);
    }

    public static int hookedError(String tag, String msg) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg);
    }


    public interface ThrowableLogHook {
        void onThrowableLog(String tag, String msg, Throwable throwable);
    }

    public static ThrowableLogHook hook;
}
