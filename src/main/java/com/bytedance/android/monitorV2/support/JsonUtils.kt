package com.bytedance.android.monitorV2.support

import org.json.JSONException
import org.json.JSONObject

/**
 * The monitor's JSON helpers: puts that never throw, and a merge.
 */
object JsonUtils {
    /** Puts the value (null removes the key); a key or value JSON rejects is skipped. */
    @JvmStatic
    fun put(json: JSONObject?, key: String?, value: Any?) {
        if (json == null || key == null) {
            return
        }
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            ErrorReporter.reportException(e)
        }
    }

    @JvmStatic
    fun putLong(json: JSONObject?, key: String?, value: Long) {
        put(json, key, value)
    }

    /** Puts the value only when there is one, so a null never removes a key. */
    @JvmStatic
    fun putIfNotNull(json: JSONObject?, key: String?, value: Any?) {
        if (value != null) {
            put(json, key, value)
        }
    }

    @JvmStatic
    fun safePut(json: JSONObject?, key: String?, value: Any?) {
        put(json, key, value)
    }

    /** The key's string, or "" when it is absent. */
    @JvmStatic
    fun getString(json: JSONObject?, key: String?): String = if (json == null || key == null) "" else json.optString(key)

    /** Copies every key of the source into the target (the source wins on a shared key); the target is returned. */
    @JvmStatic
    fun merge(target: JSONObject?, source: JSONObject?): JSONObject {
        val result = target ?: JSONObject()
        source?.keys()?.forEach { key -> put(result, key, source.opt(key)) }
        return result
    }
}
