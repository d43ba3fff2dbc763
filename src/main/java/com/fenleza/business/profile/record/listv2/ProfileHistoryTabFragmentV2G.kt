/*
 * Identity function on State: returns the given state unchanged.
 */
package com.fenleza.business.profile.record.listv2

import com.bytedance.assem.arch.viewModel.State

object ProfileHistoryTabFragmentV2G : (State) -> State {
	override fun invoke(state: State) = state
}
