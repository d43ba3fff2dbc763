/*
 * Every hook has a default body that does nothing, and intercept passes by default, so an
 * implementer overrides only the hooks it needs. NONE overrides none and is the default lifeClient
 * of a BridgeContext.
 */
package com.bytedance.sdk.xbridge.protocol.handler

import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult

/** Hooks around a bridge call; [intercept] may refuse it. */
interface BridgeLifeClient {
    fun getClientName(): String = ""

    /** Hears each call before it is checked and run. */
    fun onBridgeCalled(call: BridgeCall, bridgeContext: BridgeContext) {}

    /**
     * reason explains a refusal and stays empty when the call passes.
     */
    class InterceptResult(val passed: Boolean, val reason: String = "")

    fun intercept(call: BridgeCall, context: BridgeContext): InterceptResult = InterceptResult(true)

    fun onBeforeInvoke(call: BridgeCall, context: BridgeContext) {}

    fun beforeResult(result: BridgeResult, call: BridgeCall, context: BridgeContext) {}

    fun afterResult(result: BridgeResult, call: BridgeCall) {}

    fun onResultSent(call: BridgeCall, context: BridgeContext) {}

    fun beforeEvent(event: String, data: Any?) {}

    fun afterEvent(event: String, data: Any?) {}

    companion object {
        val NONE = object : BridgeLifeClient {}
    }
}
