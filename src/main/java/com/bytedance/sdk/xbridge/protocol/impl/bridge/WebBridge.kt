/*
 * Parses the page's JSON messages into BridgeCalls and builds the javascript: strings that carry
 * callbacks and events back to the page, as overrides of AbstractWebBridge. call forwards each raw
 * message to handleJSMessage.
 */
package com.bytedance.sdk.xbridge.protocol.impl.bridge

import android.webkit.JavascriptInterface
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import org.json.JSONObject

/**
 * The page's side of the bridge: the page calls `window.BDXBridge.call(message)`, where the
 * message is JSON with `func`, `params`, `__callback_id`, and optionally `namespace` and the
 * frame's `__iframe_url`. Answers and events go back through `window.BDXBridge._handleMessageFromApp`.
 */
class WebBridge(context: BridgeContext) : AbstractWebBridge(context) {
    override val channelName: String = CHANNEL

    @JavascriptInterface
    fun call(msg: String?) {
        handleJSMessage(msg, 0)
    }

    override fun createCall(msg: String?): BridgeCall {
        // A null or malformed message becomes an empty object, so the call gets an empty method
        // name instead of an exception.
        val json = runCatching { JSONObject(msg ?: "") }.getOrElse { JSONObject() }
        return BridgeCall(context).apply {
            methodName = json.optString("func")
            callbackId = json.optString("__callback_id")
            type = json.optString("__msg_type", "call")
            namespace = json.optString("namespace").ifEmpty { context.getNamespace() }
            params = json.optJSONObject("params") ?: JSONObject()
            // An empty or missing iframe url counts as none.
            sourceUrl = json.optString("__iframe_url").ifEmpty { null }
            // Starts as the frame url, or as empty when the page sent none.
            url = sourceUrl ?: ""
        }
    }

    /**
     * Pairs the result with the page's callback id, for example
     * {"__msg_type":"callback","__callback_id":"7","__params":{"code":1,"msg":"","data":{}}}.
     */
    override fun serializeResult(call: BridgeCall, result: BridgeResult): String =
        message(JSONObject().put("__msg_type", "callback").put("__callback_id", call.callbackId)
            .put("__params", result.toJSONObject()))

    override fun handleJsEvent(event: String, data: JSONObject?) {
        // The event name goes in __event_id, and missing data is sent as an empty object.
        invokeJSCall(message(JSONObject().put("__msg_type", "event").put("__event_id", event)
            .put("__params", data ?: JSONObject())))
    }

    /**
     * The leading window.BDXBridge check makes the script do nothing, instead of throwing, on a
     * page that has not set up the channel.
     */
    private fun message(json: JSONObject) =
        "javascript:window.$CHANNEL && window.$CHANNEL._handleMessageFromApp($json)"

    companion object {
        const val CHANNEL = "BDXBridge"
    }
}
