// Stand-in for the async layout inflater library's logger (com.async.inflater.InflaterLog), which no
// registry serves: it writes to logcat.
package com.async.inflater

import android.util.Log

object InflaterLog {
    private const val TAG = "AsyncInflater"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
