/*
 * Routes tagged log messages to android.util.Log. The info, exception and error entry points are
 * gated on a global flag and on a strict setting read once when the class loads. The two error
 * methods underneath always log, both to the platform log and to ButterflyLogger under the tag
 * with "->hook" appended.
 */
package com.bytedance.sdui.color;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdui.SduiFlags;
import com.bytedance.sdui.config.SduiConfig;

/**
 * The conditional methods log only when both SduiFlags.enabledFlag and the strict setting allow it.
 */
public class LogBridge {
    private static boolean enabled;

    static {
        MethodCollector.i(27537);
        // This is read only here, so this class never sees a later change to the strict setting.
        enabled = SduiConfig.isStrict();
        MethodCollector.o(27537);
    }

    public static void logInfo(String tag, String message) {
        MethodCollector.i(27196);
        if (SduiFlags.enabledFlag && enabled) {
            Log.i(tag, message);
        }
        MethodCollector.o(27196);
    }

    public static void logException(String tag, String message, Throwable thr) {
        MethodCollector.i(27371);
        if (SduiFlags.enabledFlag && enabled) {
            logErrorThrowable(tag, message, thr);
        }
        MethodCollector.o(27371);
    }

    public static void logError(String tag, String message) {
        MethodCollector.i(27223);
        if (SduiFlags.enabledFlag && enabled) {
            logErrorMessage(tag, message);
        }
        MethodCollector.o(27223);
    }

    /**
     * This method is unconditional. It returns what Log.e returns, and logException discards that
     * value.
     */
    public static int logErrorThrowable(String tag, String message, Throwable tr) {
        MethodCollector.i(27456);
        ButterflyLogger.INSTANCE.error(tag + "->hook", message);
        int a = Log.e(tag, message, tr);
        MethodCollector.o(27456);
        return a;
    }

    public static int logErrorMessage(String tag, String message) {
        MethodCollector.i(27304);
        ButterflyLogger.INSTANCE.error(tag + "->hook", message);
        int a = Log.e(tag, message);
        MethodCollector.o(27304);
        return a;
    }
}
