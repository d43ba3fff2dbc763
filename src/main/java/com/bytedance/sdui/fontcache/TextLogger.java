package com.bytedance.sdui.fontcache;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdui.SduiFlags;
import com.bytedance.sdui.color.LogBridge;

/**
 * Each method logs only when SduiFlags.defaultFlag (off) is set. LogBridge then applies its own checks, so
 * both must allow the message.
 */
public final class TextLogger {
    static void logInfo(String message) {
        MethodCollector.i(27202);
        if (SduiFlags.defaultFlag) {
            LogBridge.logInfo("TextLog", message);
        }
        MethodCollector.o(27202);
    }

    static void logException(String message, Throwable e) {
        MethodCollector.i(27204);
        if (SduiFlags.defaultFlag) {
            LogBridge.logException("TextLog", message, e);
        }
        MethodCollector.o(27204);
    }

    static void logError(String message) {
        MethodCollector.i(27203);
        if (SduiFlags.defaultFlag) {
            LogBridge.logError("TextLog", message);
        }
        MethodCollector.o(27203);
    }
}
