package com.bytedance.sdk.xbridge.registry.core.b

import com.bytedance.sdk.xbridge.registry.core.BDXBridgeContextWrapper
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.model.idl.CompletionBlock
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel

/**
 * A bridge method declared by its IDL: params of type P in, a result of type R out. The container
 * sets sDKContext before it calls the method.
 */
abstract class AbsIDLXBridgeMethod<P : XBaseParamModel, R : XBaseResultModel> : IDLXBridgeMethod {
    var sDKContext: BDXBridgeContextWrapper? = null

    abstract fun handle(params: P, callback: CompletionBlock<R>, type: XBridgePlatformType)
}
