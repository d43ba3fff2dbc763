/*
 * Wraps one shared Gson instance so that JSON parsing and serialization failures give null or ""
 * instead of throwing. It also adds string key/value pairs to an org.json object.
 */
package com.bytedance.flow.butterfly.util2

import com.google.gson.Gson

import org.json.JSONObject

object GsonHelper {

    private val gson = Gson()

    /**
     * Any Throwable thrown while parsing is printed and turned into null, so a null result can
     * mean either bad input or a JSON null.
     */
    fun <T> fromJson(content: String, clazz: Class<T>): T? {
        return try {
            gson.fromJson(content, clazz)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns "" when serialization throws.
     */
    fun toJson(any: Any) = runCatching {
        gson.toJson(any)
    }.getOrNull() ?: ""

    /**
     * Values are read as key, value, key, value, so ("a","1","b","2") puts a→"1" and b→"2". An
     * empty or odd-length list writes nothing. A null json gets a new object, and an exception
     * part-way keeps the pairs already written.
     */
    fun putPairs(json: JSONObject?, vararg values: String): JSONObject {
        val target = json ?: JSONObject()
        try {
            if (values.isNotEmpty() && values.size % 2 == 0) {
                values.forEachIndexed { index, s ->
                    if (index % 2 == 0) {
                        target.put(s, values[index + 1])
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return target
    }
}
