/*
 * Ties XBridge method registration to the kit view lifecycle by implementing g. When a bridge is
 * prepared, it looks up the view's b_2 service and passes that service, the Android context and
 * the session ID to its own XBridgeMethodRegistrar.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import android.content.Context

import com.bytedance.lynx.hybrid.base.KitView as i
import com.bytedance.lynx.hybrid.base.LoadListener as t
import com.bytedance.lynx.hybrid.bridge.BaseHybridBridge as b_2
import com.bytedance.lynx.hybrid.service.PlayerSurfaceHolder as g

class HybridXBridgeService : g {
    /**
     * One registrar per service instance, reused for every prepared view.
     */
    private val bridge: XBridgeMethodRegistrar = XBridgeMethodRegistrar()

    override fun onBridgeReleased(kitView: i) {
        super.onBridgeReleased(kitView)
    }

    override fun onBridgePrepared(kitView: i, context: Context, bridgeContext: t?) {
        val hybridBridge = kitView.hybridContext.getService(b_2::class.java)
        // Registration is skipped when the b_2 service or bridgeContext is null.
        if (hybridBridge != null && bridgeContext != null && kitView.hybridContext != null) {
            bridge.registerMethods(context, kitView.hybridContext.getSessionId(), hybridBridge)
        }
    }
}
