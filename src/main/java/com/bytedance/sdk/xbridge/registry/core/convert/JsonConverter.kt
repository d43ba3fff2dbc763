/*
 * Recursively turns Kotlin lists and maps into org.json arrays and objects, with toJsonArray and
 * toJsonObject calling each other for nested collections. Int, Long, String, Boolean and Double
 * pass through unchanged, while IDLXDynamic and XBaseModel use their own JSON conversion. Any
 * other type becomes null.
 */
package com.bytedance.sdk.xbridge.registry.core.convert

import com.bytedance.sdk.xbridge.registry.core.model.idl.IDLXDynamic
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import com.bytedance.sdk.xbridge.registry.core.model.idl.dynamicToJson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Json相关的转换器
 */
object JsonConverter {

    /**
     * 多列表到json数组
     *
     * @param obj 多列表
     * @return json数组
     */
    @JvmStatic
    fun toJsonArray(obj: List<*>): JSONArray = obj.map {
        when (it) {
            is Int, is Long, is String, is Boolean, is Double -> it
            is List<*> -> toJsonArray(it)
            is Map<*, *> -> toJsonObject(it)
            is IDLXDynamic -> it.dynamicToJson()
            is XBaseModel -> it.toJSON()
            else -> null
        }
    }.fold(JSONArray()) { acc, any ->
        any?.also { acc.put(it) }
        // Null results are never put, so listOf(1, 2.5f, "a") becomes [1,"a"]: the Float is
        // dropped and later elements shift down.
        acc
    }

    /**
     * Map到json对象
     *
     * @param obj Map
     * @return json对象
     */
    @JvmStatic
    fun toJsonObject(obj: Map<*, *>): JSONObject = obj.map { entry ->
        val value = when (entry.value) {
            is Int, is Long, is String, is Boolean, is Double -> entry.value
            is List<*> -> toJsonArray(entry.value as List<*>)
            is Map<*, *> -> toJsonObject(entry.value as Map<*, *>)
            is IDLXDynamic -> (entry.value as IDLXDynamic).dynamicToJson()
            is XBaseModel -> (entry.value as XBaseModel).toJSON()
            else -> null
        }
        entry.key to value
    }.fold(JSONObject()) { acc, next ->
        if (next.first != null && next.first is String) {
            // Entries with a non-String key are skipped, and a null value (a Float, for example)
            // leaves the key absent, because org.json put with null removes the mapping.
            acc.put(next.first as String, next.second)
        }
        acc
    }
}
