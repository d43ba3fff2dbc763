/*
 * Routes kit logging to android.util.Log: debug output and conditional error output print only
 * while the static enabled flag is set, whereas logError writes every time, to both
 * ButterflyLogger and Log.e.
 */
package com.ss.android.ugc.aweme.simkit;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * SimKit 日志中间层
 * <p>
 * 开启后输出带 &lt;SimKit&gt; 前缀和线程名的日志
 */
public class SimKitLog {

    /**
     * Starts false, so logDebug and logErrorIfEnabled print nothing until a caller sets it;
     * logError never reads it.
     */
    public static boolean enabled = false;

    private static String buildThreadTag() {
        MethodCollector.i(40564);
        // For a thread named main this yields "Thread:main --> ", which is put before each gated
        // message.
        String threadTag = "Thread:" + Thread.currentThread().getName() + " --> ";
        MethodCollector.o(40564);
        return threadTag;
    }

    public static void logDebug(String tag, String msg) {
        MethodCollector.i(40398);
        if (enabled) {
            Log.d("<SimKit>" + tag, buildThreadTag() + msg);
        }
        MethodCollector.o(40398);
    }

    public static void logErrorIfEnabled(String tag, String msg) {
        MethodCollector.i(40426);
        if (enabled) {
            // The prefix is added before delegating, so for tag "Play" the Log.e tag is
            // "<SimKit>Play" and the butterfly tag is "<SimKit>Play->hook".
            logError("<SimKit>" + tag, buildThreadTag() + msg);
        }
        MethodCollector.o(40426);
    }

    public static int logError(String tag, String msg) {
        MethodCollector.i(40512);
        // 同时写入 butterfly 日志
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        int ret = Log.e(tag, msg);
        MethodCollector.o(40512);
        return ret;
    }

}
