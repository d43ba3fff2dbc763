/*
 * Holds the suggestion list state, which SearchRecommendViewModel replaces through copy in
 * updateListState.
 */
package com.fenleza.business.home.search.keywords.recommend

import com.bytedance.ext_power_list.AssemListStateWrapper as a
import com.bytedance.ext_power_list.g

data class SearchRecommendState(
    override val listState: a<RecommendItem> = a()
) : g<SearchRecommendState, RecommendItem>
