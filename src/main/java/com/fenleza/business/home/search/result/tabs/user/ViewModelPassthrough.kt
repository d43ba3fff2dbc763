/*
 * Identity mapping that returns the State it receives, unchanged.
 */
package com.fenleza.business.home.search.result.tabs.user

import com.bytedance.assem.arch.viewModel.State

object ViewModelPassthrough : (State) -> State {
    override fun invoke(state: State) = state
}
