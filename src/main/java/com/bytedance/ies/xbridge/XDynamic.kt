package com.bytedance.ies.xbridge

/**
 * One value of a bridge call's parameters, read as the type it holds.
 */
interface XDynamic {
    val type: XReadableType

    fun isNull(): Boolean = type == XReadableType.Null

    fun asBoolean(): Boolean

    fun asDouble(): Double

    fun asInt(): Int

    fun asString(): String

    fun asMap(): XReadableMap?

    fun asArray(): XReadableArray?
}
