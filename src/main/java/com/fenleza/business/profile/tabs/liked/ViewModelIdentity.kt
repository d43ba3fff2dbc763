/*
 * Identity function on State that returns each state unchanged.
 */
package com.fenleza.business.profile.tabs.liked

import com.bytedance.assem.arch.viewModel.State

internal val ViewModelIdentity: (State) -> State = { it }
