/*
 * Declares the bridge method "x.confirmCloseMode" as an IDL bridge method whose param and result
 * models add nothing of their own. When handled, it ignores the params, builds a Result through
 * ModelFactory and passes it to the callback. Its fixed name and PRIVATE access are all it reports
 * about itself.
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
 * The kit's own bridge method "x.confirmCloseMode": the page confirms how its container was
 * closeed; the kit takes the confirmation and answers success.
 */
class XBridgeConfirmCloseModeMethod : AbsIDLXBridgeMethod<XBridgeConfirmCloseModeMethod.Params, XBridgeConfirmCloseModeMethod.Result>() {
    /**
     * Params and Result declare no members, so a call carries only what XBaseParamModel and
     * XBaseResultModel define.
     */
    interface Params : XBaseParamModel

    interface Result : XBaseResultModel

    override fun getName(): String = "x.confirmCloseMode"

    override fun getAccess(): IDLXBridgeMethod.Access = IDLXBridgeMethod.Access.PRIVATE

    override fun handle(params: Params, callback: CompletionBlock<Result>, type: XBridgePlatformType) {
        // Result is an interface and can't be built directly, so ModelFactory.createModel is given
        // its class and the return is cast to Result before it goes to callback.a.
        callback.a(ModelFactory.createModel(Result::class.java) as Result)
    }
}
