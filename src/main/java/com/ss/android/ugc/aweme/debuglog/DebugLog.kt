/*
 * Writes a debug-level message to the Android log only when the app config reports a debug build,
 * with MethodCollector markers around it.
 */
package com.ss.android.ugc.aweme.debuglog

import android.util.Log

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

object DebugLog {
    fun log(tag: String, msg: String) {
        MethodCollector.i(37931)
        if (!SimApiCommon.appConfig().isDebug()) {
            // The early return must close the same id opened at entry.
            MethodCollector.o(37931)
            return
        }

        Log.d(tag, msg)
        MethodCollector.o(37931)
    }
}
