/*
 * Converts native ValueWrapper lists to JSON. getValue picks the value slot that matches each
 * wrapper's type, and toJson puts each value into a JSONObject under its key name, returning null
 * for a null vector.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.jni.ValudeWrapperVector
import com.bytedance.ilasdk.jni.ValueType
import com.bytedance.ilasdk.jni.ValueWrapper
import org.json.JSONObject

fun Int?.intOrZero(): Int = this ?: 0
fun String?.orEmpty(): String = this ?: ""
/**
 * type_ is asserted non-null, so an untyped wrapper throws; the when needs no else because its
 * three branches cover every ValueType.
 */
fun getValue(wrapper: ValueWrapper): Any =
    when (wrapper.type_!!) {
        ValueType.kValueInt -> wrapper.int_value_
        ValueType.kValueFloat -> wrapper.float_value_
        ValueType.kValueString -> wrapper.str_value_
    }

fun toJson(vector: ValudeWrapperVector?): JSONObject? {
    vector ?: return null
    return JSONObject().apply {
        // JSONObject.put replaces, so a repeated key keeps only the last wrapper's value.
        vector.forEach { wrapper -> put(wrapper.key_name_, getValue(wrapper)) }
    }
}
