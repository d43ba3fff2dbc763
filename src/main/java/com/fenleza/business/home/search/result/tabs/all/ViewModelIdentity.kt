/*
 * Passes any view model State through unchanged and returns the same instance.
 */
package com.fenleza.business.home.search.result.tabs.all

import com.bytedance.assem.arch.viewModel.State

object ViewModelIdentity : (State) -> State {
    override fun invoke(state: State): State = state
}
