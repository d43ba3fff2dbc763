/*
 * Describes one search result tab by id, display name and statistics name. equals compares all
 * three strings, so tabs built from the same values are interchangeable in sets and maps.
 */
package com.fenleza.business.home.search.result

class SearchResultTabItem(val tabId : String, val tabName : String, val tabStatisticName : String) {

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultTabItem) return false

        if (tabId != other.tabId) return false
        if (tabName != other.tabName) return false
        if (tabStatisticName != other.tabStatisticName) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in each field with multiplier 31, which keeps the hash consistent with equals.
        var result = tabId.hashCode()
        result = 31 * result + tabName.hashCode()
        result = 31 * result + tabStatisticName.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchResultTabItem(tabId=$tabId, tabName=$tabName, tabStatisticName=$tabStatisticName)"
    }
}
