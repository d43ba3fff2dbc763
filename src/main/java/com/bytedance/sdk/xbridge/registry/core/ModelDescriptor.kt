package com.bytedance.sdk.xbridge.registry.core

import com.bytedance.sdk.xbridge.registry.core.annotation.IDLModelField
import java.lang.reflect.Method

/**
 * The keys of a bridge model interface: one FieldDescriptor for each getter (IDLModelField with
 * isGetter), by key and by getter.
 */
class ModelDescriptor(clazz: Class<*>) {
    private val methodFields: Map<Method, FieldDescriptor> = clazz.methods.mapNotNull { method ->
        method.getAnnotation(IDLModelField::class.java)?.takeIf { it.isGetter }?.let { method to FieldDescriptor(method, it) }
    }.toMap()
    private val fields: Map<String, FieldDescriptor> = methodFields.values.associateBy { it.keyName() }

    fun fields(): Map<String, FieldDescriptor> = fields

    fun methodFields(): Map<Method, FieldDescriptor> = methodFields
}
