package com.bytedance.sdk.xbridge.registry.core.annotation

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import kotlin.reflect.KClass

/**
 * On a legacy model's getter: its key, the model class of a nested object or of a list's items
 * (Plain: none), whether it is required, whether its value is checked against its enum, its
 * default, and whether it belongs to the result.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeParam(
    val name: String,
    val type: KClass<out XBaseModel> = XBaseModel.Plain::class,
    val required: Boolean = false,
    val validate: Boolean = false,
    val defaultValue: DefaultValue = DefaultValue(),
    val isOutput: Boolean = false
)
