/*
 * Loads artwork search results page by page for a keyword and turns the normal group of each
 * response into artwork cells. setKeyword and setSource should be called before a load, since
 * doSearch reads both fields to build the request, and updateLoadMore does nothing while the
 * keyword is empty. Paging state lives in @Volatile fields. The searchId from one response is sent
 * with the next non-zero offset, and the offset in the response becomes the next page key.
 * toResult() without a direction clears searchId and starts again at offset 0.
 */
package com.fenleza.business.home.search.result.tabs.artwork

import butterfly.api.community.search.kotlin.GroupType
import butterfly.api.community.search.kotlin.SearchGroupCondition
import butterfly.api.community.search.kotlin.SearchSource
import butterfly.api.community.search.kotlin.SearchType
import butterfly.api.community.search.kotlin.SynthesisSearchRequest
import butterfly.api.community.search.kotlin.SynthesisSearchResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog

class SearchArtworkResultListViewModel : CommonFeedCardListViewModel<Int>() {

    /**
     * Set from the normal group's resultType after each successful search, and 0 when that group
     * or its resultType is absent.
     */
    @Volatile
    var resultType = 0
        private set

    @Volatile
    private var loadMore = false

    @Volatile
    private var keyword = ""

    @Volatile
    private var searchId = ""

    @Volatile
    private var searchLogId = ""

    @Volatile
    private var source = SearchSource.Unknown

    override fun scene(): String = "search_artwork_result"

    val listHelper
        get() = keyword

    override fun getListItems(): List<CellModel>? = emptyList()

    fun setSource(src: SearchSource) {
        source = src
    }

    fun setKeyword(key: String) {
        keyword = key
    }

    override fun loadMore() {
        val listState = state as CommonFeedCardListState
        // Returns early while a load-more is already in Loading state, so a second call during an
        // in-flight page does not start another request.
        if (listState.loadMoreState is Loading) {
            return
        }
        super.loadMore()
    }

    fun updateLoadMore(update: Boolean) {
        // With update false the list is rebuilt through refreshList, and with true the parent
        // refresh runs instead. The flag is stored afterwards and read back by
        // registerLikeObserver.
        if (keyword.isNotEmpty()) {
            if (!update) {
                refreshList()
            } else {
                super.refresh()
            }
            this.loadMore = update
        }
    }

    fun registerShareObserver() = this.searchId

    fun unregisterShareObserver() = this.searchLogId

    fun registerLikeObserver() = loadMore

    companion object {
        /**
         * The key includes AccountManager.getUserId(), so a different value from it gives
         * a different key.
         */
        val viewModelKey: String
            get() = "SearchArtworkResultListViewModel_${AccountManager.getUserId()}"
    }

    private fun toCells(response: SynthesisSearchResponse): List<CellModel> {
        val newCells = mutableListOf<CellModel>()
        // Only the first group of type Normal contributes cells, and other groups are ignored.
        // With no such group the result is an empty list.
        val mainGroup = response.searchGroup.find { it.groupType == GroupType.Normal }
        mainGroup?.searchCards?.forEach {
            newCells.add(ArtworkItem(it.artwork, 3L))
        }
        return newCells
    }

    /**
     * A null page key is treated as offset 0, which also makes doSearch send an empty searchId.
     */
    override suspend fun toResult(pageDirection: Int?): PageResult<Int> = doSearch(pageDirection ?: 0)

    override suspend fun toResult(): PageResult<Int> {
        searchId = ""
        return doSearch(0)
    }

    private suspend fun doSearch(pageDirection: Int): PageResult<Int> {
        try {
            // Asks for 20 normal-group items at offset pageDirection. For example, offset 0 sends
            // an empty searchId to begin a fresh search, while offset 20 resends the searchId
            // saved from the previous page.
            val searchRequest = SynthesisSearchRequest(
                keyword,
                SearchType.Artwork,
                source,
                listOf(
                    SearchGroupCondition(
                        groupType = GroupType.Normal,
                        count = 20,
                        offset = pageDirection,
                        searchId = if (pageDirection == 0) "" else searchId
                    )
                )
            )
            val response = CommunityApiService.synthesisSearchSync(searchRequest)
            // A non-zero status code throws IllegalStateException with the code as its message,
            // and the catch below turns that into PageResult.fail.
            check(response.statusInfo.statusCode == 0) { "${response.statusInfo.statusCode}" }
            val mainGroup = response.searchGroup.find { it.groupType == GroupType.Normal }
            this.resultType = mainGroup?.resultType?.value ?: 0
            // This is overwritten on every successful page, so the next non-zero offset sends the
            // most recent value, or an empty string if the group had none.
            this.searchId = mainGroup?.searchId ?: ""
            this.searchLogId = response.searchLogId ?: ""

            ALog.d("SearchArtworkResultListViewModel", "resp: searchId = $searchId")
            val newCells = toCells(response)
            // If the normal group reports hasMore, the next page key is that group's offset, or 0
            // when it is missing. Otherwise, and when no normal group exists, the page is returned
            // as complete.
            return response.searchGroup.find { it.groupType == GroupType.Normal }?.let {
                if (!it.hasMore) {
                    PageResult.complete(newCells)
                } else {
                    PageResult.Success(
                        next = mainGroup?.offset ?: 0,
                        data = newCells
                    )
                }
            } ?: PageResult.complete(newCells)
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e(
                "SearchArtworkResultListViewModel",
                "fetch profile creation tab card list error: ${e.message}"
            )
            // Any Exception from the request or the status check is logged and returned as a
            // failed page instead of being rethrown.
            return PageResult.fail(e)
        }
    }
}
