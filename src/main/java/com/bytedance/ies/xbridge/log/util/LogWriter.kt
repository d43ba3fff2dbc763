package com.bytedance.ies.xbridge.log.util

import com.ss.android.agilelogger.ALog

/**
 * Writes a page's log line to the app log at its level (0 verbose to 4 error).
 */
object LogWriter {
    fun write(tag: String, category: String, subject: String, message: String, target: String, level: Int) {
        val line = listOf(category, subject, target, message).filter { it.isNotEmpty() }.joinToString(" | ")
        when (level) {
            ALog.VERBOSE -> ALog.v(tag, line)
            ALog.DEBUG -> ALog.d(tag, line)
            ALog.INFO -> ALog.i(tag, line)
            ALog.WARN -> ALog.w(tag, line)
            ALog.ERROR -> ALog.e(tag, line)
            else -> throw IllegalArgumentException("illegal log level $level")
        }
    }
}
