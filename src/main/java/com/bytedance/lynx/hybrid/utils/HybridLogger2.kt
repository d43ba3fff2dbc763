/*
 * Sends hybrid log messages and exceptions to a pluggable HybridLogger, or to Logcat when none is
 * set. Each call is handed to TaskDispatcher inside runCatching, so an exception thrown while
 * dispatching does not reach the caller. Every tag gets the getTag() prefix plus an underscore.
 * Error output without a logger also goes to ButterflyLogger.
 */
package com.bytedance.lynx.hybrid.utils

import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger

/*
 * 未设置 logger 时直接输出到 Logcat，否则交给 logger 处理
 */
object HybridLogger2 {

    /**
     * Read when the dispatched task runs, not when log is called. Null selects Logcat output.
     */
    var logger: HybridLogger? = null


    fun log(msg: String, logLevel: LogLevel = LogLevel.I, tag: String = "") {
        runCatching {
            TaskDispatcher.dispatch {
                if (logger == null) {
                    when (logLevel) {
                        LogLevel.D -> {
                            Log.d(getTag() + "_" + tag, "onLog: $msg")
                        }
                        LogLevel.E -> {
                            logError(getTag() + "_" + tag, "onLog: $msg")
                        }
                        LogLevel.W -> {
                            Log.w(getTag() + "_" + tag, "onLog: $msg")
                        }
                        LogLevel.V -> {
                            Log.v(getTag() + "_" + tag, "onLog: $msg")
                        }
                        else -> Log.i(getTag() + "_" + tag, "onLog: $msg")
                    }
                } else {
                    logger?.log(msg, logLevel, getTag() + "_" + tag)
                }
            }
        }
    }

    fun logException(e: Throwable, extraMsg: String = "", tag: String = getTag()) {
        runCatching {
            TaskDispatcher.dispatch {
                if (logger == null) {
                    // Without a logger, extraMsg is dropped and only the throwable's message is
                    // written. With the default tag, the final tag reads HybridKit_HybridKit.
                    logError(getTag() + "_" + tag, "onReject: ${e.message}")
                } else {
                    logger?.logError(e, extraMsg, getTag() + "_" + tag)
                }
            }
        }
    }

    private fun logError(tag: String, message: String): Int {
        // The ButterflyLogger copy gets a "->hook" suffix on its tag; the Logcat copy keeps the
        // plain tag.
        ButterflyLogger.error("$tag->hook", message)
        return Log.e(tag, message)
    }

}
