package com.bytedance.sdk.xbridge.registry.core

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel

/**
 * The models of one IDL method: its params model and every model nested in it, each with its
 * descriptor.
 */
class XBridgeContext(private val paramsClass: Class<*>) {
    private val descriptors = HashMap<Class<*>, ModelDescriptor>()

    init {
        describe(paramsClass)
    }

    private fun describe(clazz: Class<*>) {
        if (descriptors.containsKey(clazz)) return
        val descriptor = ModelDescriptor(clazz)
        descriptors[clazz] = descriptor
        descriptor.fields().values.map { it.modelClass().java }
            .filter { it != XBaseModel.Marker::class.java }
            .forEach { describe(it) }
    }

    fun paramsDescriptor(): ModelDescriptor? = descriptors[paramsClass]

    fun modelDescriptors(): Map<Class<*>, ModelDescriptor> = descriptors
}
