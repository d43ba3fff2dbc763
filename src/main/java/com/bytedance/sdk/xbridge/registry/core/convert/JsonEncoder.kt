/*
 * Encodes lists and maps into org.json arrays and objects, recursing through nested collections.
 * Long and Float are widened to Double, so a Long 5 is stored as 5.0, and IDLXDynamic values are
 * unwrapped with dynamicToValue. Types that are not listed are skipped silently rather than stored
 * as null.
 */
package com.bytedance.sdk.xbridge.registry.core.convert

import com.bytedance.sdk.xbridge.registry.core.model.idl.IDLXDynamic
import com.bytedance.sdk.xbridge.registry.core.model.idl.dynamicToValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Json相关的转换器
 */
object JsonEncoder {

    /**
     * 多列表到json数组
     *
     * @param obj 多列表
     * @return json数组
     */
    fun toJsonArray(obj: List<Any>): JSONArray = JSONArray().apply {
        obj.forEach {
            when (it) {
                is Float -> put(it.toDouble())
                is Long -> put(it.toDouble())
                is Int -> put(it)
                is Double -> put(it)
                is String, is Boolean -> put(it)
                is Map<*, *> -> try {
                    // The cast is unchecked, so a wrong key or element type only shows up inside
                    // the nested call. Any exception there is swallowed, and the whole nested
                    // value is left out of the array.
                    put(toJsonObject(it as Map<String, Any>))
                } catch (e: Exception) {

                }
                is List<*> -> try {
                    put(toJsonArray(it as List<Any>))
                } catch (e: Exception) {
                }
                is IDLXDynamic -> put(it.dynamicToValue())
                else -> {
                    // do nothing.
                }
            }
        }
    }

    /**
     * Map到json对象
     *
     * @param obj Map
     * @return json对象
     */
    @Throws(JSONException::class)
    fun toJsonObject(obj: Map<String, Any>): JSONObject = JSONObject().apply {
        obj.forEach { entry ->
            when (entry.value) {
                is Long -> put(entry.key, (entry.value as Long).toDouble())
                is Float -> put(entry.key, (entry.value as Float).toDouble())
                is Int, is Double, is String, is Boolean -> put(entry.key, entry.value)
                is Map<*, *> -> try {
                    // As in the array, a failing nested conversion drops only this key, while a
                    // failure in a top-level put still propagates as the declared JSONException.
                    put(entry.key, toJsonObject(entry.value as Map<String, Any>))
                } catch (e: Exception) {

                }
                is List<*> -> try {
                    put(entry.key, toJsonArray(entry.value as List<Any>))
                } catch (e: Exception) {

                }
                is IDLXDynamic -> put(entry.key, (entry.value as IDLXDynamic).dynamicToValue())
                else -> {
                    // do nothing.
                }

            }
        }
    }
}
