/*
 * Returns the given State unchanged, for use wherever a state mapping is required.
 */
package com.fenleza.business.creation.publish.assem

import com.bytedance.assem.arch.viewModel.State

object IdentityViewModelLambda {
    fun identity(state: State): State = state
}
