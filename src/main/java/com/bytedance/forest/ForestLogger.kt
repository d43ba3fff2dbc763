package com.bytedance.forest

import android.util.Log

/**
 * Log of the resource loader. A line marked report (or upload) is one the monitor should see as
 * well; here every line goes to the Android log.
 */
object ForestLogger {
    private const val TAG = "Forest"

    fun e(tag: String = TAG, msg: String?, throwable: Throwable? = null, report: Boolean = false) {
        Log.e(tag, msg.orEmpty(), throwable)
    }

    fun error(tag: String = TAG, msg: String?, throwable: Throwable? = null, upload: Boolean = false, extra: Any? = null) {
        Log.e(tag, msg.orEmpty(), throwable)
    }

    fun log(tag: String = TAG, msg: String? = null, throwable: Throwable? = null, report: Boolean = false) {
        Log.i(tag, msg.orEmpty(), throwable)
    }
}
