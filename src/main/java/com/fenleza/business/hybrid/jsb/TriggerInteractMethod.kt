/*
 * Bridge method that performs a follow or block request from a web page. handle delegates to
 * triggerInteract, which first requires an activity from the SDK context. It then hands the params
 * to InteractHandler.dispatchInteract and turns the result into either an empty success model or
 * an error reply.
 */
package com.fenleza.business.hybrid.jsb

import com.bytedance.flow.butterfly.xbridge.idl.AbsTriggerInteractMethodIDL
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.model.idl.CompletionBlock

class TriggerInteractMethod : AbsTriggerInteractMethodIDL() {
    fun triggerInteract(
        params: TriggerInteractParamModel,
        callback: CompletionBlock<TriggerInteractResultModel>,
        type: XBridgePlatformType
    ) {
        val ctx = sDKContext
        val activity = ctx?.b()
        // With no activity, no follow or block is attempted and -1 is returned with the message.
        if (activity == null) {
            callback.a(-1, "container not found")
            return
        }

        val res = InteractHandler.dispatchInteract(params)
        if (res.isSuccess) {
            callback.a(
                com.bytedance.sdk.xbridge.registry.core.d.BridgeModelCreator.create(TriggerInteractResultModel::class) as TriggerInteractResultModel
            )
        } else {
            // Failure passes code 0 with the handler's message, or an empty string if it has none.
            callback.a(0, res.errMsg ?: "")
        }
    }

    override fun handle(
        params: TriggerInteractParamModel,
        callback: CompletionBlock<TriggerInteractResultModel>,
        type: XBridgePlatformType
    ) {
        triggerInteract(params, callback, type)
    }

}
