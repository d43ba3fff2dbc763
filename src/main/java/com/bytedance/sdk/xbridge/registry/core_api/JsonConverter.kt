package com.bytedance.sdk.xbridge.registry.core_api

import org.json.JSONArray
import org.json.JSONObject

/**
 * A page's JSON as plain maps and lists (JSON null as null), and values back as JSON.
 */
object JsonConverter {
    fun toMap(obj: JSONObject): Map<String, Any?> = obj.keys().asSequence().associateWith { plain(obj.opt(it)) }

    fun toList(array: JSONArray): List<Any?> = (0 until array.length()).map { plain(array.opt(it)) }

    fun toJson(map: Map<String, Any?>): JSONObject =
        com.bytedance.sdk.xbridge.registry.core.convert.JsonConverter.toJsonObject(map)

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> toList(value)
        JSONObject.NULL -> null
        else -> value
    }
}
