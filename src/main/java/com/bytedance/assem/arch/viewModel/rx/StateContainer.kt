package com.bytedance.assem.arch.viewModel.rx

import com.bytedance.assem.arch.viewModel.State
import io.reactivex.Observable

/**
 * Holds the current state and emits each new one.
 */
interface StateContainer<S : State> {
    val state: S

    /** Emits the current state on subscription, then every change. */
    val stateObservable: Observable<S>

    /** Applies the reducer on the caller's thread; the new state is emitted if it differs. */
    fun setState(reducer: S.() -> S)

    /** Applies the reducer on the reducer scheduler. */
    fun setStateAsync(reducer: S.() -> S)

    /** Runs the block with every state, the current one first. */
    fun subscribe(block: S.() -> Unit)
}
