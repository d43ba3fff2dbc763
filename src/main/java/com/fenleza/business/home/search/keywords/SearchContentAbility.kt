/*
 * Declares the ability through which other components show suggestions, submit searches, and
 * toggle or query the search results.
 */
package com.fenleza.business.home.search.keywords

import butterfly.api.community.search.kotlin.SearchSource
import com.bytedance.assem.provider.AbilityComponent

interface SearchContentAbility : AbilityComponent {
    fun showSuggestion(query: String)
    fun submitSearch(query: String, type: SearchSource, rawQuery: String)
    fun setResultVisible(visible: Boolean)
    fun isResultVisible(): Boolean
}
