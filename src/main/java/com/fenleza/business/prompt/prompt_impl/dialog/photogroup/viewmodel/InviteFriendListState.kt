/*
 * Declares a list state whose only property wraps CellModel items, starting from a freshly
 * constructed wrapper.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel

import com.bytedance.ext_power_list.AssemListState
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ies.powerlist.model.CellModel

/**
 * As a data class, copy() can swap in a new listState, and equality compares that wrapper.
 */
data class InviteFriendListState(override val listState: AssemListStateWrapper<CellModel> = AssemListStateWrapper()) :
    AssemListState<InviteFriendListState, CellModel>
