/*
 * Adapts a two-argument subscriber to a stream of Pair2 items by destructuring each pair into its
 * two values.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.extensions.Pair2

internal class PairSubscriber<A, B>(private val subscriber: (A, B) -> Unit) : (Pair2<A, B>) -> Unit {
    override fun invoke(pair: Pair2<A, B>) {
        val (first, second) = pair
        subscriber(first, second)
    }
}
