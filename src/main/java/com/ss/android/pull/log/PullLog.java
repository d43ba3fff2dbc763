/*
 * Writes pull-module log lines at info, warn or debug level. Every line goes under one shared tag,
 * and the caller's sub-tag is put in front of the message.
 */
package com.ss.android.pull.log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.push.utils.Logger;

public class PullLog {

    private static String TAG = "BDPull";


    public static void logInfo(String subTag, String log) {
        MethodCollector.i(37089);
        // For example, logInfo("Req", "ok") writes "Req --> ok" at info level under the BDPull
        // tag.
        Logger.i(TAG, subTag + " --> " + log);
        MethodCollector.o(37089);
    }

    public static void logWarn(String subTag, String log) {
        Logger.w(TAG, subTag + " --> " + log);
    }

    public static void logDebug(String subTag, String log) {
        MethodCollector.i(37092);
        Logger.d(TAG, subTag + " --> " + log);
        MethodCollector.o(37092);
    }
}
