package com.bytedance.ies.xbridge

import com.bytedance.ies.xbridge.model.context.XBridgeContext

/**
 * A method that a page calls by name through the bridge. handle answers through the callback
 * with a map of code, msg and data.
 */
interface XBridgeMethod {
    enum class Access {
        PUBLIC,
        PROTECT,
        PRIVATE,
        SECURE
    }

    /**
     * Takes the answer to one call.
     */
    interface Callback {
        fun invoke(data: Map<String, Any>)
    }

    /**
     * The page a method runs for: events go to it by name.
     */
    interface BridgeContext {
        fun sendJsEvent(eventName: String, params: XReadableMap?)
    }

    val name: String?

    val access: Access?

    val paramsType: Class<*>?
        get() = null

    val resultType: Class<*>?
        get() = null

    fun setContext(context: XBridgeContext?)

    fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType)

    /**
     * Called when the page that the method served goes away.
     */
    fun release() {
    }
}
