/*
 * Makes the same test as ActiveStateFilter for the per-call chains: a state passes when isActive
 * is null or returns true.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.viewModel.State
import io.reactivex.functions.Predicate

internal class ConditionalStateFilter<S : State>(private val isActive: (() -> Boolean)?) :
    Predicate<S> {
    override fun test(it: S): Boolean {
        return isActive?.invoke() ?: true
    }
}
