/*
 * Supplies a fixed value, returning the same instance on every call.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class InstanceHolder<T>(private val value: T): ValueSupplier<T> {
    override fun getValue(): T {
        return value
    }
}
