/*
 * Holds the search history screen's state: the paged list of history items and a display mode that
 * stays UNKNOWN until the first load.
 */
package com.fenleza.business.home.search.keywords.history

import com.bytedance.ext_power_list.AssemListState
import com.bytedance.ext_power_list.AssemListStateWrapper

internal data class SearchHistoryState(
    override val listState: AssemListStateWrapper<HistoryItem> = AssemListStateWrapper(),
    val searchHistoryStateType: SearchHistoryViewModel.SearchHistoryStateType = SearchHistoryViewModel.SearchHistoryStateType.UNKNOWN
) : AssemListState<SearchHistoryState, HistoryItem>
