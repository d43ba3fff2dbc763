/*
 * Ability contract through which another component passes a query string in.
 */
package com.fenleza.business.home.search.keywords.history

import com.bytedance.assem.provider.AbilityComponent

interface SearchHistoryAbility : AbilityComponent {
    fun search(query: String)
}
