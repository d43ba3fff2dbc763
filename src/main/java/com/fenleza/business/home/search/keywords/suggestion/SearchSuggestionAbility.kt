/*
 * Contract other components use to push query text and build suggestion tracking payloads.
 */
package com.fenleza.business.home.search.keywords.suggestion

import com.bytedance.assem.provider.AbilityComponent
import org.json.JSONObject

interface SearchSuggestionAbility : AbilityComponent {

    fun updateQuery(query: String)

    fun buildItemJson(item: SuggestionItem?): JSONObject?

}
