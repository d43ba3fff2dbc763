/*
 * Routes commands that arrive through handle to the bridge registry's dispatcher. The parameter
 * text is parsed to JSON and wrapped in a BridgeCall, with defaults for missing fields. The call
 * is dispatched with the registry's context, and the result goes back as JSON text through the
 * supplied callback.
 */
package com.bytedance.lynx.hybrid.xbridge

import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.callback.BridgeCallback
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor
import com.bytedance.sdk.xbridge.registry.core_api.BridgeRegistryApi as BridgeRegistry
import com.bytedance.sdui.bridge.CommandHandler
import com.bytedance.sdui.bridge.ShadowRoundRectDrawable
import org.json.JSONObject

class XBridgeInvoker : CommandHandler {
    /**
     * Must be assigned before the first handle call, or reading it throws.
     */
    lateinit var bdxBridge: BridgeRegistry

    private fun buildBridgeCall(bridgeContext: BridgeContext, bridgeName: String, params: JSONObject): BridgeCall {
        return BridgeCall(bridgeContext).apply {
            // Missing fields fall back to fixed defaults. params is the data sub-object, or null
            // when there is none.
            callbackId = params.optString("__callback_id", "prefetch_callback")
            methodName = bridgeName
            type = params.optString("__msg_type", "callback")
            this.params = params.optJSONObject("data")
            namespace = "DEFAULT"
            platform = BridgeCall.PlatForm.Lynx
        }
    }

    override fun handle(bridgeName: String, params: String?, callback: ShadowRoundRectDrawable?) {
        // Null or malformed text yields an empty object, so the call is still dispatched with
        // default fields.
        val paramsObject = runCatching { JSONObject(params) }.getOrNull() ?: JSONObject()
        val callback2: BridgeCallback = object : BridgeCallback {
            override fun onResult(result: BridgeResult, bridgeCall: BridgeCall?, monitorInfo: BDXBridgeSDKMonitor.Event.MonitorInfo?) {
                callback?.onCallback(result.toJSONObject().toString())
            }

        }
        val bridgeContext = bdxBridge.getBridgeContext()
        // With no dispatcher the call is dropped, and with a null callback the result is
        // discarded.
        bridgeContext.getDispatcher()?.handleCall(buildBridgeCall(bridgeContext, bridgeName, paramsObject), callback2, bridgeContext, null)
    }

    override fun release() {

    }

    companion object
}
