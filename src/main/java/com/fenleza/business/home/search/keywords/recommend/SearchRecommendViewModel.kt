package com.fenleza.business.home.search.keywords.recommend

import butterfly.api.community.search.kotlin.GetMoreIdeaRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.extensions.l
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.a
import com.bytedance.ies.powerlist.page.d
import com.ss.android.agilelogger.ALog

class SearchRecommendViewModel : AssemListViewModel<SearchRecommendState, RecommendItem, Int>() {
    /**
     * The first load and later pages send the same request and ignore the page number.
     */
    override suspend fun a(): d<Int> = requestRecommend()

    override suspend fun a(page: Int): d<Int> = requestRecommend()

    private suspend fun requestRecommend(): d<Int> {
        val resultList = ArrayList<RecommendItem>()
        try {
            val response = CommunityApiService.getMoreIdeaSync(
                GetMoreIdeaRequest(
                    W_()?.map { it.suggestion }
                )
            )
            // Any non-zero status code counts as failure and carries statusMsg.
            if (response.statusInfo.statusCode != 0) {
                ALog.d("SearchHistoryViewModel", "requestRecommendTopic: statusCode:${response.statusInfo.statusCode}, statusMsg:${response.statusInfo.statusMsg}")
                return d.a(Exception(response.statusInfo.statusMsg))
            }
            resultList.addAll(response.idea.map { RecommendItem(it) })
        } catch (e: Exception) {
            ALog.d("SearchHistoryViewModel", "requestRecommendTopic: e:${e.message}")
            return d.a(e)
        }
        return d.a(resultList)
    }

    override fun h() = SearchRecommendState()

    override fun a(newListState: a<RecommendItem>) {
        this.a { copy(listState = newListState) }
    }

    fun refreshIfNotLoading() {
        // While refreshState is l, taps and the initial call do nothing.
        if (z().refreshState is l) {
            return
        }
        U_()
    }

    companion object
}
