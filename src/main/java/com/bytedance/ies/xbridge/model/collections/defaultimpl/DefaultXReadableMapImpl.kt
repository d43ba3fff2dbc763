/*
 * Exposes a JSONObject to bridge methods by key, in the same way DefaultXReadableArrayImpl does by
 * index. Every read goes straight to the wrapped object.
 */
package com.bytedance.ies.xbridge.model.collections.defaultimpl

import com.bytedance.ies.xbridge.XDynamic
import com.bytedance.ies.xbridge.XKeyIterator
import com.bytedance.ies.xbridge.XReadableArray
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import org.json.JSONArray
import org.json.JSONObject

/**
 * The parameters of a bridge call as they arrive: a JSON object.
 */
class DefaultXReadableMapImpl(private val json: JSONObject) : XReadableMap {
    /**
     * Returns true for a key that is present with a JSON null value. isNull is true both in that
     * case and for a missing key.
     */
    override fun hasKey(name: String): Boolean = json.has(name)

    override fun isNull(name: String): Boolean = json.isNull(name)

    override fun getType(name: String): XReadableType = DefaultXDynamicImpl.typeOf(json.opt(name))

    /**
     * A missing key gives a dynamic whose type is Null.
     */
    override fun get(name: String): XDynamic = DefaultXDynamicImpl(json.opt(name))

    override fun getBoolean(name: String): Boolean = json.getBoolean(name)

    override fun getDouble(name: String): Double = json.getDouble(name)

    override fun getInt(name: String): Int = json.getInt(name)

    override fun getString(name: String): String = json.getString(name)

    override fun getMap(name: String): XReadableMap? = (json.opt(name) as? JSONObject)?.let { DefaultXReadableMapImpl(it) }

    override fun getArray(name: String): XReadableArray? = (json.opt(name) as? JSONArray)?.let { DefaultXReadableArrayImpl(it) }

    /**
     * The iterator is taken from json.keys() once, when keyIterator is called, and both methods
     * step through that same iterator.
     */
    override fun keyIterator(): XKeyIterator {
        val keys = json.keys()
        return object : XKeyIterator {
            override fun hasNextKey() = keys.hasNext()
            override fun nextKey() = keys.next()
        }
    }

    /**
     * The LinkedHashMap keeps the order that json.keys() gave. Nested values are converted by
     * plain and JSON nulls become null entries, so {"a":null} yields a map with a mapped to null.
     */
    override fun toMap(): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        json.keys().forEach { map[it] = DefaultXDynamicImpl.plain(json.opt(it)) }
        return map
    }
}
