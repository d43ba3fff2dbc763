package com.bytedance.sdk.xbridge.registry.core.annotation

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import kotlin.reflect.KClass

/**
 * On a model's accessor: whether the key is required, the key, the model class of a nested object
 * or of a list's items, whether the value is one of the enum values that StringEnum lists, and
 * whether the accessor is the getter or the setter.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IDLModelField(
    val required: Boolean = false,
    val keyName: String,
    val modelClass: KClass<out XBaseModel> = XBaseModel.Marker::class,
    val isEnum: Boolean = false,
    val isGetter: Boolean = true
)
