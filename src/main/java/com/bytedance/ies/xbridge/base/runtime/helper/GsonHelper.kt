/*
 * Holds one shared Gson instance for converting between JSON strings and objects.
 */
package com.bytedance.ies.xbridge.base.runtime.helper

import com.google.gson.Gson

object GsonHelper {

    private val gson = Gson()

    fun <T> fromJson(json: String, typeClass: Class<T>): T {
        return gson.fromJson(json, typeClass)
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)

    }
}
