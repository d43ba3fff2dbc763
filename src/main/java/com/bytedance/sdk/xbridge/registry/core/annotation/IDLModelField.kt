package com.bytedance.sdk.xbridge.registry.core.annotation

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import kotlin.reflect.KClass

/**
 * On a model's accessor: whether the key is required (a), the key (b), the model class of a nested
 * object or of a list's items (c), whether the value is one of the enum values that StringEnum
 * lists (e), and whether the accessor is the getter (f) or the setter.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IDLModelField(
    val a: Boolean = false,
    val b: String,
    val c: KClass<out XBaseModel> = XBaseModel.Marker::class,
    val e: Boolean = false,
    val f: Boolean = true
)
