/*
 * Starts SystemCameraActivity from a resolved activity and hands it the callback through a static
 * setter before launching. If no activity can be found, the callback is cancelled at once and
 * nothing starts.
 */
package com.bytedance.flow.butterfly.systemcamera

import android.content.Context
import android.content.Intent
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.util2.ActivityStack

object CameraLauncher {

    private fun startCameraActivity(
        context: Context?,
        callback: CameraCallback
    ) {
        // A null context falls back to ActivityStack's top activity, which is then passed through
        // findFragmentActivity; either step can give null.
        val activityContext = context ?: ActivityStack.getTopActivity()
        val activity = activityContext?.findFragmentActivity()
        if (activity == null) {
            callback.onCancel()
            return
        }
        // This must happen before startActivity, because the activity reads the callback from its
        // companion rather than from the intent.
        SystemCameraActivity.setCallback(callback)
        val intent = Intent(activity, SystemCameraActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 拉起拍照页面并拿到结果
     */
    fun open(
        context: Context?,
        callback: CameraCallback
    ) {
        startCameraActivity(context, callback)
    }
}
