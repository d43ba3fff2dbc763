/*
 * Builds an smsto intent with the text as sms_body and starts it when some app can handle it.
 */
package com.bytedance.ies.xbridge.system.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.methods.SendSmsMethod
import com.bytedance.ies.xbridge.system.model.SendSmsParams

/**
 * x.sendSMS: opens the messaging app on the number with the text filled in; the user sends it.
 */
class XSendSmsMethod : SendSmsMethod() {
    override fun execute(model: SendSmsParams, callback: SendSmsCallback, type: XBridgePlatformType) {
        val context = contextOf(Context::class.java) ?: run {
            callback.onFailure(0, "context is null")
            return
        }
        // "smsto:" plus the number addresses the message. NEW_TASK allows starting from a context
        // that is not an Activity.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + model.phoneNumber))
            .putExtra("sms_body", model.content)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without an app to handle the intent, the call fails with code 0 rather than letting
        // startActivity throw.
        if (intent.resolveActivity(context.packageManager) == null) {
            callback.onFailure(0, "no messaging app")
            return
        }
        context.startActivity(intent)
        callback.onSuccess(DefaultResult())
    }
}
