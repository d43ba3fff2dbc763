/*
 * Holds the notice list's cell models for the power list, starting from a default
 * AssemListStateWrapper.
 */
package com.fenleza.business.profile.notice.data

import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.ListState
import com.bytedance.ies.powerlist.model.CellModel

data class NoticeListState(
    override val listState: AssemListStateWrapper<CellModel> = AssemListStateWrapper()
) : ListState<NoticeListState, CellModel>
