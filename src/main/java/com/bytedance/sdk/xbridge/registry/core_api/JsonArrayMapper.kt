package com.bytedance.sdk.xbridge.registry.core_api

import org.json.JSONArray

/**
 * Maps each item of a JSON array.
 */
object JsonArrayMapper {
    fun <R> map(array: JSONArray, transform: (Any?) -> R): List<R> = (0 until array.length()).map { transform(array.opt(it)) }
}
