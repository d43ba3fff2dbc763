/*
 * Toggles FLAG_SECURE on the window of the Activity behind the page. A context that is not an
 * Activity answers failure with code 0.
 */
package com.bytedance.ies.xbridge.system.bridge

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.methods.AllowCaptureScreenMethod
import com.bytedance.ies.xbridge.system.model.AllowCaptureScreenParams

/**
 * x.allowCaptureScreen: allows or forbids screenshots of the page's window (FLAG_SECURE).
 */
class XAllowCaptureScreenMethod : AllowCaptureScreenMethod() {
    override fun execute(model: AllowCaptureScreenParams, callback: AllowCaptureScreenCallback, type: XBridgePlatformType) {
        val window = (contextOf(Context::class.java) as? Activity)?.window ?: run {
            callback.onFailure(0, "no activity")
            return
        }
        // allow true clears the flag, so screenshots work. false adds it, which blocks screenshots
        // and screen recording of that window.
        if (model.allow) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        callback.onSuccess(DefaultResult())
    }
}
