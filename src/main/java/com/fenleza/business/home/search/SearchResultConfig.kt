/*
 * Holds the pull-refresh flag that Gson reads from "pull_refresh_switch", defaulting to false; the
 * nested Factory builds that default for the settings reader.
 */
package com.fenleza.business.home.search

import com.google.gson.annotations.SerializedName

data class SearchResultConfig(
    @SerializedName("pull_refresh_switch")
    val pullRefreshSwitch: Boolean = false
) {
    fun isSearchResultPullRefreshEnabled(): Boolean {
        return pullRefreshSwitch
    }

    class Factory {
        fun create(): SearchResultConfig {
            return SearchResultConfig()
        }
    }
}
