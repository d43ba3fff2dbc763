/*
 * Declares the bridge method "x.confirmOpenMode". It mirrors the close-mode method: its param and
 * result models are empty, and handling skips the params and answers with a Result made by
 * ModelFactory. Its name and PRIVATE access are fixed.
 */
package com.bytedance.lynx.hybrid.bridge.methods

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.b.AbsIDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.convert.ModelFactory
import com.bytedance.sdk.xbridge.registry.core.model.idl.CompletionBlock
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

/**
 * The kit's own bridge method "x.confirmOpenMode": the page confirms how its container was
 * opened; the kit takes the confirmation and answers success.
 */
class XBridgeConfirmOpenModeMethod : AbsIDLXBridgeMethod<XBridgeConfirmOpenModeMethod.Params, XBridgeConfirmOpenModeMethod.Result>() {
    /**
     * With no members here, the params a page sends are not read by handle at all.
     */
    interface Params : XBaseParamModel

    interface Result : XBaseResultModel

    override fun getName(): String = "x.confirmOpenMode"

    override fun getAccess(): IDLXBridgeMethod.Access = IDLXBridgeMethod.Access.PRIVATE

    override fun handle(params: Params, callback: CompletionBlock<Result>, type: XBridgePlatformType) {
        // An interface can't be constructed, so ModelFactory.createModel builds the Result from
        // its class; the cast gives callback.a its expected type.
        callback.a(ModelFactory.createModel(Result::class.java) as Result)
    }
}
