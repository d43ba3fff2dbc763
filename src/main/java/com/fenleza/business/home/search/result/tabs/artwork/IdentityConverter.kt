/*
 * Hands back the given assem State unchanged, because invoke simply returns its argument.
 */
package com.fenleza.business.home.search.result.tabs.artwork

import com.bytedance.assem.arch.viewModel.State

object IdentityConverter : (State) -> State {
    private fun identity(viewState: State): State = viewState

    override fun invoke(viewState: State) = identity(viewState)
}
