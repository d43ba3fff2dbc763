/*
 * Sends log output from the b_2 base to HybridLogger2 under the tag "Lynx". Each message is
 * written as its own tag, an underscore, then the text. On construction it looks up the address
 * from ALog.getALogSimpleWriteFuncAddr and keeps it in a companion field that getLogWriteFuncAddr
 * returns. alogAvailable is set only when that lookup succeeds.
 */
package com.bytedance.lynx.hybrid.log

import android.util.AndroidRuntimeException
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.LogLevel
import com.zenlafen.tasm.base.LogSource
import com.zenlafen.tasm.base.b_2
import com.ss.android.agilelogger.ALog

class LynxLogger : b_2() {
    private var alogAvailable: Boolean = false

    companion object {
        private val TAG: String = "Lynx"
        /**
         * All instances share this value. It stays 0 until a constructor's lookup succeeds, and
         * each later successful construction overwrites it.
         */
        private var logWriteFuncAddr: Long = 0

        fun getLogWriteFuncAddr(): Long =
            logWriteFuncAddr
    }

    init {
        try {
            logWriteFuncAddr = ALog.getALogSimpleWriteFuncAddr()
            alogAvailable = true
        } catch (e: Throwable) {
            AndroidRuntimeException("Just warning log, No ALog dependency found").printStackTrace()
        }
    }

    override fun a() = 1

    override fun a(source: LogSource, level: Int): Boolean {
        MethodCollector.i(29069)
        // Java logs follow the minimum level, native logs are only taken at level 8
        val isLoggable = source == LogSource.JAVA && level >= b || source == LogSource.Native && level == 8
        MethodCollector.o(29069)
        return isLoggable
    }

    override fun a(tag: String?, msg: String?) {
        // A null tag or msg is written as the text "null". For example, tag null and msg "x" give
        // "null_x".
        HybridLogger2.log("${tag}_$msg", LogLevel.V, TAG)
    }

    override fun b(tag: String?, msg: String?) {
        // Uses the same "tag_msg" format as a, at debug level. The methods c, d and e do the same
        // at info, warning and error.
        HybridLogger2.log("${tag}_$msg", LogLevel.D, TAG)
    }

    override fun c(tag: String?, msg: String?) {
        HybridLogger2.log("${tag}_$msg", LogLevel.I, TAG)
    }

    override fun d(tag: String?, msg: String?) {
        HybridLogger2.log("${tag}_$msg", LogLevel.W, TAG)
    }

    override fun e(tag: String?, msg: String?) {
        HybridLogger2.log("${tag}_$msg", LogLevel.E, TAG)
    }
}
