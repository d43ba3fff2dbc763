/*
 * Bridge method that lets a web page change common params on the container's tracker. handle
 * delegates to updateCommonParams, which requires an activity from the SDK context. It passes the
 * request's params to the tracker obtained from that activity and then replies with an empty
 * result model.
 */
package com.fenleza.business.hybrid.jsb

import com.bytedance.flow.butterfly.framework.base.hybrid.track.getTracker
import com.bytedance.flow.butterfly.xbridge.idl.AbsUpdateCommonParamsMethodIDL
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.model.idl.CompletionBlock

class UpdateCommonParamsMethod : AbsUpdateCommonParamsMethodIDL() {
    fun updateCommonParams(
        params: UpdateCommonParamsParamModel,
        callback: CompletionBlock<UpdateCommonParamsResultModel>,
        type: XBridgePlatformType
    ) {
        val ctx = sDKContext
        val activity = ctx?.b()
        // With no activity, nothing is updated and -1 with "container not found" goes to the
        // callback.
        if (activity == null) {
            callback.a(-1, "container not found")
            return
        }
        // The request's params are passed on as given; this method neither validates nor merges
        // them.
        activity?.getTracker()?.updateCommonParams(params.getCommonParams())
        // The empty result is sent whether or not a tracker was found.
        callback.a(
            com.bytedance.sdk.xbridge.registry.core.d.BridgeModelCreator.create(UpdateCommonParamsResultModel::class) as UpdateCommonParamsResultModel
        )
    }

    override fun handle(
        params: UpdateCommonParamsParamModel,
        callback: CompletionBlock<UpdateCommonParamsResultModel>,
        type: XBridgePlatformType
    ) {
        updateCommonParams(params, callback, type)
    }

}
