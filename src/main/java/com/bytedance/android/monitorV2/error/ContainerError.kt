package com.bytedance.android.monitorV2.error

import org.json.JSONObject

/** An error of a container's load: its code and message, and the app and page it happened in. */
class ContainerError(val errorCode: Int, val errorMessage: String, val aid: String, val bid: String) {
    fun toJSONObject(): JSONObject = JSONObject().apply {
        put("error_code", errorCode)
        put("error_msg", errorMessage)
        put("aid", aid)
        put("bid", bid)
    }
}
