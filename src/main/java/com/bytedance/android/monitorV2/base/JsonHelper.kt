package com.bytedance.android.monitorV2.base

import com.bytedance.android.monitorV2.support.JsonUtils
import org.json.JSONObject

/** Puts that never throw and answer the object, so that they chain. */
object JsonHelper {
    fun put(json: JSONObject, key: String, value: Any?): JSONObject {
        JsonUtils.put(json, key, value)
        return json
    }

    fun putIf(json: JSONObject, condition: Boolean, key: String, value: Any?): JSONObject =
        if (condition) put(json, key, value) else json
}
