package com.bytedance.sdk.xbridge.registry.core.model.context

/** Gives a value that a container hands its bridge methods by class. */
fun interface ContextValueProvider<T> {
    fun provide(): T?
}
