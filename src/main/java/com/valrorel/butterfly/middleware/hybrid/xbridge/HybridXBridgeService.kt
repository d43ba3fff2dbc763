package com.valrorel.butterfly.middleware.hybrid.xbridge

import android.content.Context

import com.bytedance.lynx.hybrid.base.i
import com.bytedance.lynx.hybrid.base.t
import com.bytedance.lynx.hybrid.bridge.b_2
import com.bytedance.lynx.hybrid.service.g

class HybridXBridgeService : g {
    /**
     * One registrar per service instance, reused for every view that gets registered.
     */
    private val bridge: XBridgeMethodRegistrar = XBridgeMethodRegistrar()

    override fun a(kitView: i) {
        super.a(kitView)
    }

    override fun a(kitView: i, context: Context, bridgeContext: t?) {
        val hybridBridge = kitView.hybridContext.a(b_2::class.java)
        // Without both the bridge and bridgeContext, registration is skipped and the view gets no
        // XBridge methods.
        if (hybridBridge != null && bridgeContext != null && kitView.hybridContext != null) {
            bridge.registerMethods(context, bridgeContext.a(), hybridBridge)
        }
    }
}
