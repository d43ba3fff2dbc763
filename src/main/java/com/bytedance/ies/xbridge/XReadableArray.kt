package com.bytedance.ies.xbridge

/**
 * The array values of a bridge call.
 */
interface XReadableArray {
    fun size(): Int

    fun getType(index: Int): XReadableType

    fun get(index: Int): XDynamic

    fun getBoolean(index: Int): Boolean

    fun getDouble(index: Int): Double

    fun getInt(index: Int): Int

    fun getString(index: Int): String

    fun getMap(index: Int): XReadableMap?

    fun getArray(index: Int): XReadableArray?

    /**
     * The values as plain Kotlin values: maps and lists for nested ones.
     */
    fun toList(): List<Any?>
}
