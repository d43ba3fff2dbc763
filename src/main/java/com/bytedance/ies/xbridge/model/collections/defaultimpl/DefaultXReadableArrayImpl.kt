/*
 * Exposes a JSONArray to bridge methods by index. Type and dynamic reads go through
 * DefaultXDynamicImpl, and nested arrays and objects get new wrappers around the same JSON
 * instances.
 */
package com.bytedance.ies.xbridge.model.collections.defaultimpl

import com.bytedance.ies.xbridge.XDynamic
import com.bytedance.ies.xbridge.XReadableArray
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import org.json.JSONArray
import org.json.JSONObject

class DefaultXReadableArrayImpl(private val json: JSONArray) : XReadableArray {
    override fun size(): Int = json.length()

    /**
     * opt gives null past the end, so an out-of-range index reports Null rather than throwing.
     */
    override fun getType(index: Int): XReadableType = DefaultXDynamicImpl.typeOf(json.opt(index))

    override fun get(index: Int): XDynamic = DefaultXDynamicImpl(json.opt(index))

    /**
     * The typed getters defer to JSONArray, which throws JSONException when the index is missing
     * or its value can't be converted.
     */
    override fun getBoolean(index: Int): Boolean = json.getBoolean(index)

    override fun getDouble(index: Int): Double = json.getDouble(index)

    override fun getInt(index: Int): Int = json.getInt(index)

    override fun getString(index: Int): String = json.getString(index)

    override fun getMap(index: Int): XReadableMap? = (json.opt(index) as? JSONObject)?.let { DefaultXReadableMapImpl(it) }

    override fun getArray(index: Int): XReadableArray? = (json.opt(index) as? JSONArray)?.let { DefaultXReadableArrayImpl(it) }

    /**
     * Each element passes through plain, so an array like [1, {"a": null}] becomes [1, {a=null}].
     */
    override fun toList(): List<Any?> = (0 until json.length()).map { DefaultXDynamicImpl.plain(json.opt(it)) }
}
