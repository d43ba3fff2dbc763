/*
 * Extension shortcuts that pass a Class or KClass, and optionally a name, to
 * ModelFactory.createModel and cast the result to T.
 */
package com.bytedance.sdk.xbridge.registry.core.convert

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel
import kotlin.reflect.KClass

fun <T : XBaseModel> Class<T>.createXModel(): T {
    return ModelFactory.createModel(this) as T
}

fun <T : XBaseModel> Class<T>.createXModel(name: String): T {
    return ModelFactory.createModel(this, name) as T
}

fun <T : XBaseModel> KClass<T>.createXModel(): T {
    return ModelFactory.createModel(java) as T
}
