/*
 * Single-method contract for serializing to a JSONObject, so a lambda can implement it.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONException
import org.json.JSONObject

fun interface JsonConvertible {
    @Throws(JSONException::class)
    fun toJson(): JSONObject
}
