/*
 * Receives the result of a camera launch started when the permission was already held. It behaves
 * like CameraCaptureCallback: leave_page is logged on both cancel and capture, then either the
 * interface's onCancel runs or the URI string goes to the callback.
 */
package com.fenleza.business.creation.album.impl.util

import android.content.Context
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.systemcamera.CameraCallback
import org.json.JSONObject

class CameraLauncherCallback(
    private val context: Context,
    private val callback: (String) -> Unit
) : CameraCallback {

    override fun onCancel() {
        val params = JSONObject()
        params.put("page_name", "camera")
        CommonEventTracker.trackWithContext(
            "leave_page", params, context = context
        )
        super.onCancel()
    }

    override fun onCaptured(uri: String) {
        val params = JSONObject()
        params.put("page_name", "camera")
        CommonEventTracker.trackWithContext(
            "leave_page", params, context = context
        )
        callback.invoke(uri)
    }
}
