/*
 * Holds the power-list state for a list of CellModel items, defaulting to a newly constructed
 * wrapper.
 */
package com.bytedance.flow.butterfly.feed

import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.PowerListState
import com.bytedance.ies.powerlist.model.CellModel

data class CommonFeedCardListState(
    override val listState: AssemListStateWrapper<CellModel> = AssemListStateWrapper()
) : PowerListState<CommonFeedCardListState, CellModel>
