package com.bytedance.ies.xbridge

/**
 * The parameters of a bridge call: values by name.
 */
interface XReadableMap {
    fun hasKey(name: String): Boolean

    fun isNull(name: String): Boolean

    fun getType(name: String): XReadableType

    operator fun get(name: String): XDynamic

    fun getBoolean(name: String): Boolean

    fun getDouble(name: String): Double

    fun getInt(name: String): Int

    fun getString(name: String): String

    fun getMap(name: String): XReadableMap?

    fun getArray(name: String): XReadableArray?

    fun keyIterator(): XKeyIterator

    /**
     * The values as plain Kotlin values: maps and lists for nested ones.
     */
    fun toMap(): Map<String, Any?>
}
