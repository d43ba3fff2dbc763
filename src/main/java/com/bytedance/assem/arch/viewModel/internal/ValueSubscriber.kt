/*
 * Adapts a one-argument subscriber to Tuple1 items by unpacking the single value before calling
 * it.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.extensions.Tuple1

internal class ValueSubscriber<A>(private val subscriber: (A) -> Unit) : (Tuple1<A>) -> Unit {
    override fun invoke(tuple: Tuple1<A>) {
        val (value) = tuple
        subscriber(value)
    }
}
