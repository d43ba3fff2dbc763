/*
 * Wraps one value taken from org.json and answers its bridge type and typed reads. The map and
 * array wrappers call typeOf and plain for each of their entries. The as* reads cast directly, so
 * calling one that doesn't match the type throws ClassCastException, while asMap and asArray give
 * null instead.
 */
package com.bytedance.ies.xbridge.model.collections.defaultimpl

import com.bytedance.ies.xbridge.XDynamic
import com.bytedance.ies.xbridge.XReadableArray
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import org.json.JSONArray
import org.json.JSONObject

/**
 * One JSON value as a bridge value. Whole numbers are Int, other numbers Number.
 */
class DefaultXDynamicImpl(private val value: Any?) : XDynamic {
    override val type: XReadableType
        get() = typeOf(value)

    override fun asBoolean(): Boolean = value as Boolean

    override fun asDouble(): Double = (value as Number).toDouble()

    override fun asInt(): Int = (value as Number).toInt()

    override fun asString(): String = value as String

    override fun asMap(): XReadableMap? = (value as? JSONObject)?.let { DefaultXReadableMapImpl(it) }

    override fun asArray(): XReadableArray? = (value as? JSONArray)?.let { DefaultXReadableArrayImpl(it) }

    companion object {
        /**
         * Long, Short and Byte also count as Int, and only other numbers, such as the Double 2.5,
         * report Number. Any type not listed falls back to String.
         */
        fun typeOf(value: Any?): XReadableType = when (value) {
            null, JSONObject.NULL -> XReadableType.Null
            is Boolean -> XReadableType.Boolean
            is Int, is Long, is Short, is Byte -> XReadableType.Int
            is Number -> XReadableType.Number
            is String -> XReadableType.String
            is JSONObject -> XReadableType.Map
            is JSONArray -> XReadableType.Array
            else -> XReadableType.String
        }

        /**
         * A JSON value as a plain value: JSON objects and arrays become maps and lists.
         */
        fun plain(value: Any?): Any? = when (value) {
            // JSONObject.NULL becomes a real null. Objects and arrays go through toMap and toList,
            // which call plain again on every entry, so the whole nesting is converted.
            null, JSONObject.NULL -> null
            is JSONObject -> DefaultXReadableMapImpl(value).toMap()
            is JSONArray -> DefaultXReadableArrayImpl(value).toList()
            else -> value
        }
    }
}
