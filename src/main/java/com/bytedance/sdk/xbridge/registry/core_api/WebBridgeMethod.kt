/*
 * Adapts an IDL bridge method to the web platform, like the Lynx variant but with JSONObject
 * params, a ParamConverter as the method context and errors built as JSONObject. A config given to
 * setConfig is kept here and forwarded to the converter, so the context sees the last config set.
 */
package com.bytedance.sdk.xbridge.registry.core_api

import com.bytedance.sdk.xbridge.registry.core.BridgeMethodConfig
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.context.MethodContext
import com.bytedance.sdk.xbridge.registry.core_api.converter.ParamConverter

import org.json.JSONObject

class WebBridgeMethod(bridge: IDLXBridgeMethod, data: JSONObject) : BaseBridgeMethod(bridge, data) {

    private var config: BridgeMethodConfig? = null

    /**
     * Built during construction while config is still null, so the adapter receives null;
     * setConfig later passes the new config to the adapter as well.
     */
    val adapter: ParamConverter = ParamConverter().apply {
        setBridgeContext(config)
    }

    fun setConfig(config: BridgeMethodConfig?) {
        this.config = config
        adapter.setBridgeContext(config)
    }

    override fun createErrorResponse(code: Int, message: String): Any {
        return createErrorJson(code, message)
    }

    override fun getPlatform(): XBridgePlatformType {
        return XBridgePlatformType.WEB
    }

    override fun getContext(): MethodContext {
        // The cast requires ParamConverter to implement MethodContext; otherwise
        // ClassCastException is thrown.
        return adapter as MethodContext
    }

    /**
     * For code 500 and message "boom" this yields {"code":500,"msg":"boom"}, with the code kept as
     * a number.
     */
    fun createErrorJson(code: Int, message: String): JSONObject {
        val json = JSONObject()
        json.put("code", code)
        json.put("msg", message)
        return json
    }
}
