/*
 * Base of the sealed async states; data stays null unless a subclass overrides it.
 */
package com.bytedance.assem.arch.extensions

sealed class AsyncState<out T> {
    open val data: T? get() = null
}
