package com.bytedance.assem.arch.reused

import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State

/**
 * Supplies one view model whose state type matches S.
 */
interface ViewModelProvider2<S : State, VM : AssemViewModel<S>> {
    val viewModel: VM

    /**
     * The subscriber that holds this provider is active again.
     */
    fun onActive() {}
}
