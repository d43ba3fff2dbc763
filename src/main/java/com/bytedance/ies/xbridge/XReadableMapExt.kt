/*
 * Every reader checks the key, then its declared type, before it calls the typed getter, so a
 * value of another type never reaches that getter.
 */
package com.bytedance.ies.xbridge

/**
 * Lenient reads of bridge parameters: a missing value, or one of another type, gives the default.
 */
fun XReadableMap.optString(name: String, defaultValue: String = ""): String =
    if (hasKey(name) && getType(name) == XReadableType.String) getString(name) else defaultValue

fun XReadableMap.optBoolean(name: String, defaultValue: Boolean = false): Boolean =
    if (hasKey(name) && getType(name) == XReadableType.Boolean) getBoolean(name) else defaultValue

fun XReadableMap.optInt(name: String, defaultValue: Int = 0): Int = when {
    !hasKey(name) -> defaultValue
    getType(name) == XReadableType.Int -> getInt(name)
    // Number values are truncated toward zero: 2.9 gives 2 and -2.9 gives -2.
    getType(name) == XReadableType.Number -> getDouble(name).toInt()
    else -> defaultValue
}

fun XReadableMap.optDouble(name: String, defaultValue: Double = 0.0): Double = when {
    !hasKey(name) -> defaultValue
    // Int values are read through getDouble too, so 3 comes back as 3.0.
    getType(name) == XReadableType.Int || getType(name) == XReadableType.Number -> getDouble(name)
    else -> defaultValue
}

/**
 * A value of Null type gives the default, just as a missing one does.
 */
fun XReadableMap.optMap(name: String, defaultValue: XReadableMap? = null): XReadableMap? =
    if (hasKey(name) && getType(name) == XReadableType.Map) getMap(name) else defaultValue

fun XReadableMap.optArray(name: String, defaultValue: XReadableArray? = null): XReadableArray? =
    if (hasKey(name) && getType(name) == XReadableType.Array) getArray(name) else defaultValue
