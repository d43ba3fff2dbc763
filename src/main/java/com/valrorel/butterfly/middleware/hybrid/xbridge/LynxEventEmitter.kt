/*
 * Relays events to a hybrid bridge: sendJsEvent turns the params map into a JSONObject and passes
 * it with the event name to the bridge's sendEvent. The bridge is held only weakly, so this
 * emitter never keeps it alive, and once the bridge is collected events are dropped without error.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.XReadableMap as i
import com.bytedance.lynx.hybrid.bridge.BaseHybridBridge as b_2
import com.zenlafen.react.bridge.JavaOnlyArray
import com.zenlafen.react.bridge.JavaOnlyMap
import java.lang.ref.WeakReference
import org.json.JSONObject

class LynxEventEmitter(
    bridge: b_2
) : XBridgeMethod.BridgeContext {
    private val bridgeRef: WeakReference<b_2?> = WeakReference(bridge)

    private fun convertToJson(params: i?): JSONObject {
        // Null params still send the event, with an empty object as its payload.
        if (params == null) return JSONObject()
        val json = JSONObject()
        params.let {
            for ((k, r) in it.toMap()) {
                val type = it.getType(k)
                // Nested maps and arrays, told apart by the type the map reports for the key, are
                // cast and passed through the wrapper calls; every other value is put into the
                // JSON as it is.
                val value = when (type) {
                    XReadableType.Map -> JavaOnlyMap.a(r as MutableMap<Any?, Any?>)
                    XReadableType.Array -> JavaOnlyArray.a(r as MutableList<Any?>)
                    else -> r
                }
                json.put(k, value)
            }
        }
        return json
    }

    override fun sendJsEvent(eventName: String, params: i?) {
        if (bridgeRef.get() == null) {
            return
        }
        bridgeRef.get()?.sendEvent(eventName, convertToJson(params))
    }
}
