/*
 * Sends the monitor's log calls to android.util.Log, where debug and log forward to d and warn
 * forwards to w. @JvmStatic lets Java call them without going through INSTANCE.
 */
package com.bytedance.android.monitorV2.logger

import android.util.Log

/** Log of the hybrid monitor; d/debug/log, info, w/warn and error are the log's levels. */
object ApmLogger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) = w(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}
