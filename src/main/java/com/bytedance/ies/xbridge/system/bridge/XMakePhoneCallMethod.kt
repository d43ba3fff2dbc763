/*
 * Builds a dial intent for the number and starts it when some app can handle it, answering success
 * once it has started.
 */
package com.bytedance.ies.xbridge.system.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.methods.MakePhoneCallMethod
import com.bytedance.ies.xbridge.system.model.MakePhoneCallParams

/**
 * x.makePhoneCall: opens the dialer with the number; the user places the call.
 */
class XMakePhoneCallMethod : MakePhoneCallMethod() {
    override fun execute(model: MakePhoneCallParams, callback: MakePhoneCallCallback, type: XBridgePlatformType) {
        val context = contextOf(Context::class.java) ?: run {
            callback.onFailure(0, "context is null")
            return
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. NEW_TASK lets the
        // start work from a context that isn't an Activity.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This check comes first so that a device without a dialer gets a failure answer instead
        // of an exception from startActivity.
        if (intent.resolveActivity(context.packageManager) == null) {
            callback.onFailure(0, "no dialer")
            return
        }
        context.startActivity(intent)
        callback.onSuccess(DefaultResult())
    }
}
