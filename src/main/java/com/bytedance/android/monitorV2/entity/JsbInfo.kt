package com.bytedance.android.monitorV2.entity

import org.json.JSONObject

/** A bridge call's result as the container monitor reports it: method, status and timing. */
open class JsbInfo {
    var bridgeName: String? = null
    var statusCode: Int = 0
    var statusDescription: String? = null
    var startTime: Long = 0L
    var endTime: Long = 0L
    var costTime: Long = 0L

    fun toJSON(): JSONObject = JSONObject()
        .put("bridge_name", bridgeName)
        .put("status_code", statusCode)
        .put("status_description", statusDescription)
        .put("invoke_ts", startTime)
        .put("callback_ts", endTime)
        .put("cost_time", costTime)
}

/** A Lynx page's bridge call. */
class LynxJsbInfo : JsbInfo()

/** A web page's bridge call. */
class WebJsbInfo : JsbInfo()

/** A bridge call that failed, as the container monitor reports it. */
open class JsbErrorInfo {
    var bridgeName: String? = null
    var errorCode: Int = 0
    var errorMessage: String? = null

    open fun toJSON(): JSONObject = JSONObject()
        .put("bridge_name", bridgeName)
        .put("error_code", errorCode)
        .put("error_message", errorMessage)
}

/** A Lynx page's failed bridge call. */
class LynxJsbErrorInfo : JsbErrorInfo()

/** A web page's failed bridge call, with the page's url. */
class WebJsbErrorInfo : JsbErrorInfo() {
    var url: String? = null

    override fun toJSON(): JSONObject = super.toJSON().put("url", url)
}
