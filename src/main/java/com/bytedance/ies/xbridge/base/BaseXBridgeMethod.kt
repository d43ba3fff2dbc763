/*
 * Gives bridge methods a shared context holder and two reply helpers. Each helper builds a map
 * with the keys code, msg and data in that order and passes it to the callback.
 */
package com.bytedance.ies.xbridge.base

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.model.context.XBridgeContext

abstract class BaseXBridgeMethod : XBridgeMethod {

    var model: XBridgeContext? = null
        private set

    override fun setContext(context: XBridgeContext?) {
        model = context
    }

    /**
     * Returns null whenever setContext has not been given a context. Otherwise the lookup is left
     * to the context's provideInstance.
     */
    open fun <T> contextOf(clz: Class<T>): T? {
        return model?.provideInstance(clz)
    }

    fun sendResponse(
            callback: XBridgeMethod.Callback,
            code: Int,
            msg: String = "",
            data: Map<String, Any> = LinkedHashMap()
    ) {
        val response = LinkedHashMap<String, Any>().apply {
            put("code", code)
            put("msg", msg)
            put("data", data)
        }
        callback.invoke(response)
    }

    fun sendSuccess(callback: XBridgeMethod.Callback, data: Map<String, Any>, msg: String) {
        val response = LinkedHashMap<String, Any>().apply {
            // Success is always reported as code 1, whatever the data holds.
            put("code", 1)
            put("msg", msg)
            put("data", data)
        }
        callback.invoke(response)
    }
}
