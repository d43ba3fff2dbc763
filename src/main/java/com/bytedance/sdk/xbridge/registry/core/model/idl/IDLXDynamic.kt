package com.bytedance.sdk.xbridge.registry.core.model.idl

import com.bytedance.sdk.xbridge.registry.core.convert.JsonConverter

/**
 * A value of any JS type that a bridge model carries as it came.
 */
interface IDLXDynamic {
    val value: Any?
}

/** The value itself. */
fun IDLXDynamic.dynamicToValue(): Any? = value

/** The value as JSON: a map as an object, a list as an array, anything else as it is. */
fun IDLXDynamic.dynamicToJson(): Any? = when (val v = value) {
    is Map<*, *> -> JsonConverter.toJsonObject(v)
    is List<*> -> JsonConverter.toJsonArray(v)
    else -> v
}
