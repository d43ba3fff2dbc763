/*
 * Receives the result of a camera launch started after the permission was granted on request. Both
 * cancel and capture log leave_page for the camera page. Only a capture forwards the URI string to
 * the callback; cancel falls through to the interface's own onCancel.
 */
package com.fenleza.business.creation.album.impl.util

import android.content.Context
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.systemcamera.CameraCallback
import org.json.JSONObject

class CameraCaptureCallback(
    private val context: Context,
    private val callback: (String) -> Unit
) : CameraCallback {

    override fun onCancel() {
        val args = JSONObject()
        args.put("page_name", "camera")
        CommonEventTracker.trackWithContext("leave_page", args, context = context)
        super.onCancel()
    }

    override fun onCaptured(uri: String) {
        val args = JSONObject()
        args.put("page_name", "camera")
        CommonEventTracker.trackWithContext("leave_page", args, context = context)
        callback.invoke(uri)
    }
}
