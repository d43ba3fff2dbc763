package com.bytedance.ies.xbridge.framework.bridge

import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.framework.handler.SimpleBridgeMethod
import com.bytedance.ies.xbridge.framework.model.SimpleParams
import com.bytedance.ies.xbridge.framework.model.SimpleResult

/**
 * x.canIUse: whether a method of that name is registered for the calling page's platform.
 */
class XCanIUseMethod : SimpleBridgeMethod() {
    override fun handle(params: SimpleParams, callback: ResultCallback, type: XBridgePlatformType) {
        val available = XBridge.getMethodList(type)?.containsKey(params.method) == true
        callback.onSuccess(SimpleResult().apply { isAvailable = available })
    }
}
