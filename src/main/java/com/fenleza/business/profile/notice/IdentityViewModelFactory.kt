/*
 * Passes the given view model state through unchanged, as an identity factory.
 */
package com.fenleza.business.profile.notice

import com.bytedance.assem.arch.viewModel.State

object IdentityViewModelFactory : (State) -> State {

    override fun invoke(state: State) = state
}
