/*
 * Adds JSON helpers: building an object through a JsonCreator receiver, merging one object into
 * another, and a put that keeps existing non-empty strings.
 */
package com.bytedance.flow.butterfly.util2

import org.json.JSONException
import org.json.JSONObject

/**
 * The supplier writes through a creator that wraps the same new object, so whatever it puts ends
 * up in the returned JSONObject.
 */
fun buildJson(supplier: JsonCreator.() -> Unit): JSONObject {
    return JSONObject().also { it: JSONObject ->
        JsonCreator.of(JsonCreator.requireJson(it)).also { creator ->
            supplier(creator)
        }
    }
}

/**
 * Mutates and returns the receiver. With this {a:1}, other {a:2,b:3} and cover false, the result
 * is {a:1,b:3}; with cover true it is {a:2,b:3}. A null other leaves it unchanged.
 */
fun JSONObject.mergeJson(other: JSONObject?, cover: Boolean = false): JSONObject {
    if (other != null) {
        val keys = other.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (!has(key) || cover) {
                put(key, other.get(key))
            }
        }
    }
    return this
}

@Throws(JSONException::class)
fun JSONObject.putIfNotEmpty(key: String, value: Any?) {
    // A null or empty-string value is skipped. The write is also skipped when the key already
    // holds a non-empty String; other existing values are overwritten.
    if (value == null) return
    if (value is String && value.isEmpty()) return
    val param = opt(key)
    if (param is String && param.isNotEmpty()) return
    put(key, value)
}
