/*
 * Holds the recommended-user list plus itemRemovedState, which starts Empty and, after each
 * removal, carries the number of cells left.
 */
package com.bytedance.flow.butterfly.profile.recommendUser

import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.ext_power_list.AssemListState
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ies.powerlist.model.CellModel

data class RecUserListState(
		override val listState: AssemListStateWrapper<CellModel> = AssemListStateWrapper(),
		val itemRemovedState: AsyncState<Int> = Empty
) : AssemListState<RecUserListState, CellModel>
