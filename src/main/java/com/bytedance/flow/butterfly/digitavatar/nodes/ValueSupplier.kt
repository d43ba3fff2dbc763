/*
 * Single-method source of a value that a lambda can implement.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

fun interface ValueSupplier<T> {
    fun getValue(): T
}
