/*
 * Adapts an IDL bridge method to the Lynx platform. The base class receives the method and its
 * ReadableMap params, while this class reports LYNX, exposes its LynxParamConverter as the method
 * context and builds errors as ReadableMap. A config passed to setConfig is kept here and
 * forwarded to the converter, so the context sees the last config set.
 */
package com.bytedance.sdk.xbridge.registry.core_api

import com.bytedance.sdk.xbridge.registry.core.BridgeMethodConfig
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.context.MethodContext
import com.bytedance.sdk.xbridge.registry.core_api.converter.LynxParamConverter
import com.zenlafen.react.bridge.JavaOnlyMap
import com.zenlafen.react.bridge.ReadableMap

class LynxBridgeMethod(bridge: IDLXBridgeMethod, data: ReadableMap) : BaseBridgeMethod(bridge, data) {

    private var config: BridgeMethodConfig? = null

    /**
     * Built during construction while config is still null, so the adapter receives null;
     * setConfig later passes the new config to the adapter as well.
     */
    val adapter: LynxParamConverter = LynxParamConverter().apply {
        setBridgeContext(config)
    }

    fun setConfig(config: BridgeMethodConfig?) {
        this.config = config
        adapter.setBridgeContext(config)
    }

    override fun createErrorResponse(code: Int, message: String): Any {
        return createErrorMap(code, message)
    }

    override fun getPlatform(): XBridgePlatformType {
        return XBridgePlatformType.LYNX
    }

    override fun getContext(): MethodContext {
        // The cast requires the converter to implement MethodContext; otherwise it throws
        // ClassCastException.
        return adapter as MethodContext
    }

    /**
     * For example, code 404 with message "boom" becomes a map with code=404 and msg="boom".
     */
    fun createErrorMap(code: Int, message: String): ReadableMap {
        val map = hashMapOf<String, Any>(
            "code" to code,
            "msg" to message
        )
        return JavaOnlyMap.from(map)
    }
}
