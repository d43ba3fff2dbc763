/*
 * Bridges native log output to Android. Log, overriding the LoggerDelegate base, forwards each
 * message to the optional ScanEventListener. When there is no listener, or the listener throws,
 * onEvent maps the severity onto an Android Log level itself, and errors and fatals go through
 * logError.
 */
package com.bytedance.ilasdk.internal

import android.util.Log
import com.bytedance.flow.butterfly.logging.LogHook
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ilasdk.ScanEventListener
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.LoggerDelegate

internal class ModelLogger(private val delegate: ScanEventListener? = null) : LoggerDelegate(),
    ScanEventListener {

    /**
     * A null tag or message becomes an empty string. The elvis branch runs only when delegate is
     * null, because onEvent returns Unit, which is never null.
     */
    override fun Log(log_level: Int, tag: String?, msg: String?) {
        MethodCollector.i(20480)
        // Catching Throwable makes even errors from the delegate fall back to local logging; the
        // fallback is wrapped in runCatching, so no exception leaves this method.
        try {
            delegate?.onEvent(log_level, tag.orEmpty(), msg.orEmpty())
                ?: onEvent(log_level, tag.orEmpty(), msg.orEmpty())
        } catch (e: Throwable) {
            // On failure, write the message to the Android log instead
            runCatching { onEvent(log_level, tag.orEmpty(), msg.orEmpty()) }
        }

        MethodCollector.o(20480)
    }

    /**
     * A severity matching none of the known values is logged as verbose.
     */
    override fun onEvent(severity: Int, tag: String, msg: String) {
        MethodCollector.i(20481)
        when {
            severity == LogSeverity.kLogWarn.swigValue() -> Log.w(tag, msg)
            severity == LogSeverity.kLogDebug.swigValue() -> Log.d(tag, msg)
            severity == LogSeverity.kLogError.swigValue()
                    || severity == LogSeverity.kLogFata.swigValue() -> logError(tag, msg)
            severity == LogSeverity.kLogInfo.swigValue() -> Log.i(tag, msg)
            else -> Log.v(tag, msg)
        }
        MethodCollector.o(20481)
    }

    companion object {
        @JvmStatic
        fun logError(tag: String, msg: String): Int {
            MethodCollector.i(20483)
            LogHook.error("$tag->hook", msg)
            val log = Log.e(tag, msg)
            MethodCollector.o(20483)
            return log
        }
    }

}
