package com.bytedance.flow.butterfly.logging

import android.util.Log

/** Error lines that the SDKs hand to the app's log under their tag plus "->hook". */
object LogHook {
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
