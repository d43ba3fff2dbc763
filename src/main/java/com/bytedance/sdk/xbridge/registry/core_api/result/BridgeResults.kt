package com.bytedance.sdk.xbridge.registry.core_api.result

import com.bytedance.sdk.xbridge.protocol.callback.BridgeCallback
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.impl.XBridgeMethodInvoker
import com.bytedance.sdk.xbridge.registry.core_api.BridgeRegistryApi

/**
 * The failures a StrategyChain answers its caller with: no strategy has the method
 * (XBridgeMethodInvoker's NOT_FOUND), or the page may not call it (BridgeRegistryApi's NO_PERMISSION).
 */
object BridgeResults {
    fun notFound(callback: BridgeCallback) {
        callback.onResult(BridgeResult.create(XBridgeMethodInvoker.NOT_FOUND, "method is not registered", null), null, null)
    }

    fun noPermission(callback: BridgeCallback) {
        callback.onResult(BridgeResult.create(BridgeRegistryApi.NO_PERMISSION, "method is not allowed here", null), null, null)
    }
}
