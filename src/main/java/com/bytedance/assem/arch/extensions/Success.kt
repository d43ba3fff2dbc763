/*
 * AsyncState holding a completed value, which its data property returns.
 */
package com.bytedance.assem.arch.extensions

data class Success<T>(val value: T) : AsyncState<T>() {
    override val data
        get() = value
}
