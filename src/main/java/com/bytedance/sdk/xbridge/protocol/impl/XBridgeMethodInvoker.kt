/*
 * Finds the call's method class in XBridge's web list, makes a new instance, gives it the page's
 * context and the call's params, then turns the method's answer map into a BridgeResult. That
 * result goes back through the bridge together with the tracker callback.
 */
package com.bytedance.sdk.xbridge.protocol.impl

import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.collections.defaultimpl.DefaultXReadableMapImpl
import com.bytedance.ies.xbridge.model.context.XBridgeContext
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.api.IBridge
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.handler.BridgeInvoker
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor
import org.json.JSONObject

/**
 * Runs a web call with a new instance of the method registered in [XBridge] under its name and
 * namespace; [xContext] gives the method the page's context.
 */
class XBridgeMethodInvoker(private val xContext: XBridgeContext?) : BridgeInvoker {
    override fun invoke(call: BridgeCall, bridge: IBridge, context: BridgeContext, callback: BDXBridgeSDKMonitor.Tracker.Callback?) {
        // A missing namespace list and a missing name both give null here.
        val clazz = XBridge.getMethodList(XBridgePlatformType.WEB, call.namespace)?.get(call.methodName)
        if (clazz == null) {
            // An unregistered name is answered at once with NOT_FOUND, and no method runs.
            bridge.onBridgeResult(BridgeResult.create(NOT_FOUND, "${call.methodName} is not registered", null), call, callback)
            return
        }
        // The class is instantiated through its no-argument constructor, once per call; a class
        // without one throws here.
        val method = clazz.getDeclaredConstructor().newInstance()
        method.setContext(xContext)
        // Missing params become an empty object, so the method gets an empty map rather than null.
        method.handle(DefaultXReadableMapImpl(call.params ?: JSONObject()), object : XBridgeMethod.Callback {
            override fun invoke(data: Map<String, Any>) {
                // A missing or non-numeric code becomes 0, and a fractional one is truncated: 1.0
                // gives 1, and the string "1" gives 0.
                val code = (data["code"] as? Number)?.toInt() ?: 0
                // data is kept only when it is a map; otherwise the result carries null, which
                // BridgeResult.toJSONObject sends as an empty object.
                val result = (data["data"] as? Map<*, *>)?.let { JSONObject(it) }
                bridge.onBridgeResult(BridgeResult.create(code, data["msg"]?.toString().orEmpty(), result), call, callback)
            }
        }, XBridgePlatformType.WEB)
    }

    companion object {
        const val NOT_FOUND = -2
    }
}
