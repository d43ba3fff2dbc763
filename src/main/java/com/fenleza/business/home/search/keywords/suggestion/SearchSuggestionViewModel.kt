/*
 * Fetches suggestion words for the latest query and turns them into list items with the matching
 * prefix highlighted. setQuery stores the query and starts a refresh unless one is already
 * loading. requestSuggestion then keeps re-requesting until the query it sent equals the stored
 * one, so typing during a load is not lost. A failed status or an empty answer still yields one
 * item echoing the query itself, while an exception fails the page.
 */
package com.fenleza.business.home.search.keywords.suggestion

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import butterfly.api.community.search.kotlin.MGetSuggestWordRequest
import butterfly.api.community.search.kotlin.SuggestWord
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ies.powerlist.page.PageResult as d_2
import com.ss.android.agilelogger.ALog

class SearchSuggestionViewModel :
    AssemListViewModel<SearchSuggestionState, SuggestionItem, Int>() {

    private var query: String = ""

    /**
     * Wraps the raw query as a word with zero gid and score, used when the server offers no words.
     */
    private fun buildSuggestWord(s: String) = SuggestWord(
        content = s,
        gid = 0,
        fromSearch = false,
        score = 0.0,
    )

    // Highlights the leading part of the text that matches the current query.
    private fun highlightQuery(s: String): SpannableStringBuilder {
        return SpannableStringBuilder(s).apply {
            // Only a prefix match of the query as it stands now is colored: query "ca" on "cat"
            // colors characters 0 to 2.
            val highlightEndIndex = if (s.startsWith(query)) query.length else 0
            setSpan(
                ForegroundColorSpan(Color.parseColor("#65AF3A")),
                0,
                highlightEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private suspend fun requestSuggestion(): d_2<Int> {
        val items = mutableListOf<SuggestionItem>()
        try {
            var requested = query
            var rsp = CommunityApiService.mGetSuggestWordSync(MGetSuggestWordRequest(requested))
            // setQuery skips the refresh while loading, so a query typed meanwhile is only noticed
            // here. For example, if "ca" was sent and the query became "cat" in the meantime,
            // "cat" is sent and that response is the one used.
            while (requested != query) {
                requested = query
                rsp = CommunityApiService.mGetSuggestWordSync(MGetSuggestWordRequest(requested))
            }
            if (rsp.statusInfo.statusCode == 0) {
                ALog.d("SearchSuggestionViewModel", "requestRecommendTopic: code == 0")
                val suggestWords = rsp.suggestWords
                // A success with no words still shows one row for the query itself, carrying the
                // response's reqId.
                if (suggestWords.isNullOrEmpty()) {
                    items.add(
                        SuggestionItem(
                            buildSuggestWord(query),
                            highlightQuery(query),
                            rsp.reqId
                        )
                    )
                } else {
                    suggestWords.forEach {
                        items.add(SuggestionItem(it, highlightQuery(it.content), rsp.reqId))
                    }
                }
            } else {
                items.add(
                    SuggestionItem(
                        buildSuggestWord(query),
                        highlightQuery(query),
                        rsp.reqId
                    )
                )
                ALog.d("SearchSuggestionViewModel", "requestRecommendTopic: code != 0, ${rsp.statusInfo.errTips}")
            }
        } catch (e: Exception) {
            ALog.d("SearchSuggestionViewModel", "requestRecommendTopic: e:${e.message}")
            // Only thrown exceptions fail the page; a non-zero status completes with the query row
            // instead.
            return d_2.fail(e)
        }
        return d_2.complete(items)
    }

    override fun defaultState(): SearchSuggestionState = SearchSuggestionState()

    override suspend fun onRefresh(): d_2<Int> {
        return requestSuggestion()
    }

    /**
     * The page key is not used; every page load repeats the request for the current query.
     */
    override suspend fun loadPage(key: Int): d_2<Int> {
        return requestSuggestion()
    }

    override fun updateListState(newListState: AssemListStateWrapper<SuggestionItem>) {
        setState { copy(listState = newListState) }
    }

    fun setQuery(query: String) {
        // The query is stored even when the request is skipped below, so the load in progress
        // picks it up.
        this.query = query
        // No new request while one is still loading.
        if (listState.refreshState is Loading) return
        refresh()
    }

    companion object
}
