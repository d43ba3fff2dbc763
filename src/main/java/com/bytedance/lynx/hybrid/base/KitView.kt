package com.bytedance.lynx.hybrid.base

import android.content.Context
import android.view.View
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import org.json.JSONObject

/**
 * A hybrid page's view on one engine (web, Lynx, SDUI): loads the page, sends it events and data,
 * and goes through show, hide and destroy.
 */
interface KitView {
    fun getHybridContext(): HybridParam

    fun load()

    fun load(url: String) {
        load()
    }

    fun reload()

    /** Whether the page is ready for events; until then they wait in the session's buffer. */
    fun isReady(): Boolean = getHybridContext().isReady()

    fun getRealView(): View? = this as? View

    fun isLiteView(): Boolean = false

    fun getSchema(): String?

    fun getGlobalProps(): Map<String, Any>?

    fun sendEvent(eventName: String, params: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        sendEventWithList(eventName, params as List<Any>?)
    }

    fun sendEvent(eventName: String, params: Map<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        sendEventWithMap(eventName, params as Map<String, Any>?)
    }

    fun sendEvent(eventName: String, params: JSONObject?) {
        sendEventWithJson(eventName, params)
    }

    fun sendEventWithList(eventName: String, params: List<Any>?) {}

    fun sendEventWithMap(eventName: String, params: Map<String, Any>?) {}

    fun sendEventWithJson(eventName: String, params: JSONObject?) {}

    fun updateData(data: Map<String, Any>) {}

    fun updateData(json: String?, processorName: String?) {}

    fun updateData(data: Map<String, *>?, processorName: String?) {}

    fun updateGlobalProps(data: Map<String, Any>) {}

    fun updateGlobalPropsByIncrement(data: Map<String, Any>) {
        updateGlobalProps(data)
    }

    fun updateContext(context: Context) {}

    fun updateSchemaParam(hybridSchemaParam: HybridSchemaParam) {}

    fun onLoadSuccess() {}

    fun onShow()

    fun onHide()

    fun destroy(force: Boolean)

    fun release() {}

    fun onRelease() {
        release()
    }
}
