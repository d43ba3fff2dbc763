/*
 * Passes debug and error messages straight to Android's Log under the caller's tag.
 */
package com.bytedance.sdk.xbridge.protocol.log

import android.util.Log

object BridgeLogger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
