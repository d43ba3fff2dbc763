package com.bytedance.sdk.xbridge.registry.core

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType
import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultValue
import com.bytedance.sdk.xbridge.registry.core.annotation.IntEnum
import com.bytedance.sdk.xbridge.registry.core.annotation.IDLModelField
import com.bytedance.sdk.xbridge.registry.core.annotation.StringEnum
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * One key of a bridge model, as its getter (IDLModelField) declares it: the key, the getter's type,
 * the nested model class, whether it is required, its enum values (StringEnum, IntEnum) and its
 * default.
 */
class FieldDescriptor(private val getter: Method, private val field: IDLModelField) {
    fun keyName(): String = field.keyName

    @Suppress("UNCHECKED_CAST")
    fun paramClass(): Class<out Any> = getter.returnType as Class<out Any>

    fun modelClass(): KClass<out XBaseModel> = field.modelClass

    fun isRequired(): Boolean = field.required

    fun isEnum(): Boolean = field.isEnum

    fun stringEnums(): List<String> = getter.getAnnotation(StringEnum::class.java)?.value?.toList() ?: emptyList()

    fun intEnums(): List<Int> = getter.getAnnotation(IntEnum::class.java)?.value?.toList() ?: emptyList()

    fun defaults(): Defaults = Defaults(getter.getAnnotation(DefaultValue::class.java))

    /** The key's DefaultValue; type NONE when it has none. */
    class Defaults(private val value: DefaultValue?) {
        fun type(): DefaultType = value?.type ?: DefaultType.NONE
        fun intValue(): Int = value?.intValue ?: 0
        fun longValue(): Long = value?.longValue ?: 0L
        fun doubleValue(): Double = value?.doubleValue ?: 0.0
        fun boolValue(): Boolean = value?.booleanValue ?: false
        fun stringValue(): String? = value?.objectValue
    }
}
