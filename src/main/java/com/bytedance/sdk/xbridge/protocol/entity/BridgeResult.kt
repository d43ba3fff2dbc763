package com.bytedance.sdk.xbridge.protocol.entity

import org.json.JSONObject

/** A method's answer: code 1 is success, as the methods send it. */
class BridgeResult private constructor(val code: Int, val msg: String, val data: JSONObject?) {
    fun toJSONObject(): JSONObject = JSONObject().put("code", code).put("msg", msg).put("data", data ?: JSONObject())

    override fun toString(): String = toJSONObject().toString()

    companion object {
        fun create(code: Int, msg: String, data: JSONObject?): BridgeResult = BridgeResult(code, msg, data)
    }
}
