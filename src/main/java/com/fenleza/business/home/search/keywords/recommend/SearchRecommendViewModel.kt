/*
 * Loads search suggestions. A refresh and any page load send the same request, which carries the
 * suggestions shown now, and they turn the reply into RecommendItem cells. A nonzero status code
 * or any thrown exception is logged and returned through d.fail. refreshIfNotLoading keeps a new
 * refresh from starting while one is loading.
 */
package com.fenleza.business.home.search.keywords.recommend

import butterfly.api.community.search.kotlin.GetMoreIdeaRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.AssemListStateWrapper as a
import com.bytedance.ies.powerlist.page.PageResult as d
import com.ss.android.agilelogger.ALog

class SearchRecommendViewModel : AssemListViewModel<SearchRecommendState, RecommendItem, Int>() {
    override suspend fun onRefresh(): d<Int> = requestRecommend()

    /**
     * The page key is not used, so each page asks for a fresh set in the same way as a refresh.
     */
    override suspend fun loadPage(key: Int): d<Int> = requestRecommend()

    private suspend fun requestRecommend(): d<Int> {
        val resultList = ArrayList<RecommendItem>()
        try {
            // The request lists the current suggestion texts, or passes null before any list is
            // loaded.
            val response = CommunityApiService.getMoreIdeaSync(
                GetMoreIdeaRequest(
                    listState.list?.map { it.suggestion }
                )
            )
            // Any status code other than 0 is treated as failure, and statusMsg becomes the
            // exception message.
            if (response.statusInfo.statusCode != 0) {
                ALog.d("SearchHistoryViewModel", "requestRecommendTopic: statusCode:${response.statusInfo.statusCode}, statusMsg:${response.statusInfo.statusMsg}")
                return d.fail(Exception(response.statusInfo.statusMsg))
            }
            // Makes one cell per returned idea string and keeps the server's order.
            resultList.addAll(response.idea.map { RecommendItem(it) })
        } catch (e: Exception) {
            ALog.d("SearchHistoryViewModel", "requestRecommendTopic: e:${e.message}")
            return d.fail(e)
        }
        return d.complete(resultList)
    }

    override fun defaultState() = SearchRecommendState()

    override fun updateListState(newListState: a<RecommendItem>) {
        setState { copy(listState = newListState) }
    }

    fun refreshIfNotLoading() {
        // While refreshState is Loading, taps and the initial call do nothing.
        if (listState.refreshState is Loading) {
            return
        }
        refresh()
    }

    companion object
}
