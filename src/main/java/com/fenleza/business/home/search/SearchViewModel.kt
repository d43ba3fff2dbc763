/*
 * Shared search-screen state: keyword events and tab id are LiveData set with postValue, while the
 * query fields and the tab-name map are set directly.
 */
package com.fenleza.business.home.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.api.community.search.kotlin.SearchSource

class SearchViewModel : ViewModel() {
    private val searchEvents = MutableLiveData<Pair<String, SearchSource>>()
    private val mutableTabId = MutableLiveData<String>()
    val tabIdLiveData: LiveData<String>
        get() = mutableTabId
    val searchResults: LiveData<Pair<String, SearchSource>>
        get() = searchEvents

    val tabNames: MutableMap<Int, String> = mutableMapOf()

    fun setTabId(tabId: String) {
        // postValue allows calls from any thread; rapid posts may reach observers only as the
        // latest value.
        mutableTabId.postValue(tabId)
    }

    var searchQuery = ""; private set

    var searchRawQuery = ""; private set

    private var source = 0

    fun setSearchQuery(query: String, source: Int, searchRawQuery: String) {
        this.searchQuery = query
        this.source = source
        this.searchRawQuery = searchRawQuery
    }

    fun postKeyword(keyWord: String, searchSource: SearchSource) {
        // SearchActivity observes this stream and uses only the keyword.
        searchEvents.postValue(Pair(keyWord, searchSource))
    }
}
