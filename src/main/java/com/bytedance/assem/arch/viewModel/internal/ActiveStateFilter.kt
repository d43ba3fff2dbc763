/*
 * Gates the shared warmup state stream: each state passes when isActive is null or currently
 * returns true, whatever the state holds.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.viewModel.State
import io.reactivex.functions.Predicate

internal class ActiveStateFilter<S : State>(private val isActive: (() -> Boolean)?) :
    Predicate<S> {
    override fun test(it: S): Boolean {
        return isActive?.invoke() ?: true
    }
}
