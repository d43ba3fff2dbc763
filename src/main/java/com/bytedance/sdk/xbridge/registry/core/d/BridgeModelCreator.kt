package com.bytedance.sdk.xbridge.registry.core.d

import com.bytedance.sdk.xbridge.registry.core.convert.ModelFactory
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import kotlin.reflect.KClass

/**
 * Creates an empty bridge model of the class, to fill through its setters (see ModelFactory).
 */
object BridgeModelCreator {
    @JvmStatic
    fun create(clazz: KClass<out XBaseModel>): XBaseModel = ModelFactory.createModel(clazz.java) as XBaseModel
}
