/*
 * Carries the suggestion list state; a new default wrapper is built when none is passed in.
 */
package com.fenleza.business.home.search.keywords.suggestion

import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.ListStateHolder

data class SearchSuggestionState(override val listState: AssemListStateWrapper<SuggestionItem> = AssemListStateWrapper()) :
    ListStateHolder<SearchSuggestionState, SuggestionItem>
