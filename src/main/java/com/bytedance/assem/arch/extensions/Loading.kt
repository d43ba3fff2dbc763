/*
 * Every Loading equals every other, and the fixed hash agrees with that.
 */
package com.bytedance.assem.arch.extensions

class Loading<T> : AsyncState<T>() {
    override fun equals(other: Any?) = other is Loading<*>

    override fun hashCode() = 2001303836
}
