package com.bytedance.ies.xelement

import android.util.Log

/**
 * xelement's switches. Debug mode (the element logs go straight to logcat) is on while the "XElement" log tag is
 * loggable at DEBUG (`adb shell setprop log.tag.XElement DEBUG`).
 */
object XElementConfig {
    private const val TAG = "XElement"

    @JvmStatic
    fun isDebugMode(): Boolean = Log.isLoggable(TAG, Log.DEBUG)
}
