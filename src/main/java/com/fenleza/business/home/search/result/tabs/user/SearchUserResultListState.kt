/*
 * State for the user search result list, wrapping CellModel items; omitting the argument gives
 * each instance a new AssemListStateWrapper.
 */
package com.fenleza.business.home.search.result.tabs.user

import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.ListStateHolder
import com.bytedance.ies.powerlist.model.CellModel

data class SearchUserResultListState(
    override val listState: AssemListStateWrapper<CellModel> = AssemListStateWrapper()
) : ListStateHolder<SearchUserResultListState, CellModel>
