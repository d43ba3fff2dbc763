package com.bytedance.sdk.xbridge.registry.core.model.context

/** Makes a value that a container hands its bridge methods by class. */
fun interface ContextValueFactory<T> {
    fun create(): T?
}
