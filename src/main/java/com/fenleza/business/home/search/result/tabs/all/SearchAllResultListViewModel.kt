/*
 * Backs the combined search results tab: it sends a search request for the stored keyword and
 * source, splits the response into a user section and an artwork section, and keeps paging state
 * between requests. Artwork cards go back to the paging base class as PageResult values keyed by
 * an integer offset, while the top user cards are kept in a locked list and published separately
 * through searchAllResultLiveData. A first page (offset 0) asks for both groups and rebuilds the
 * user section; later pages ask only for artwork and reuse the searchId from the previous
 * response. Follow and block observers patch matching user cards and republish them until
 * onCleared removes them.
 */
package com.fenleza.business.home.search.result.tabs.all

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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
import com.bytedance.flow.butterfly.social.relation.BlockUserHelper
import com.bytedance.flow.butterfly.social.relation.BlockUserStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.fenleza.business.home.search.result.assem.cell.SearchGotoUserResultItem
import com.fenleza.business.home.search.result.assem.cell.SearchUserResultItem
import com.ss.android.agilelogger.ALog

class SearchAllResultListViewModel : CommonFeedCardListViewModel<Int>() {

    companion object {
        val TAG get() = "SearchResultListViewModel"

        // The key of the all tab's one list view model (ListViewModelKeyProvider)
        const val Key = "SearchAllResultListViewModel"
    }

    /**
     * Result type value of the artwork group from the latest response, or 0 when that group is
     * absent.
     */
    @Volatile
    var normalResultType: Int = 0
        private set

    /**
     * Same as normalResultType but for the user group; exposed as tabType.
     */
    @Volatile
    private var userResultType: Int = 0

    /**
     * Last value passed to setLoadingMore while the keyword was non-empty; exposed as
     * showListInformation.
     */
    @Volatile
    private var loadingMore = false

    /**
     * Set only on a first page: true when the rebuilt user section has no entries, however many
     * artwork cards came back.
     */
    @Volatile
    var isEmptyResult = false
        private set

    @Volatile
    private var keyword = ""

    /**
     * Search id of the artwork group from the latest response; sent again on later pages and
     * cleared by the no-argument toResult.
     */
    @Volatile
    private var searchId = ""

    @Volatile
    private var searchLogId = ""

    @Volatile
    private var searchSource: SearchSource = SearchSource.Unknown

    /**
     * User section only, at most three user cards plus an optional goto item; every read and write
     * holds its monitor because the search and both status observers change it.
     */
    private var items = mutableListOf<CellModel>()
    /**
     * Receives copies made with toList, so a posted list never changes after it is posted.
     */
    private val resultLiveData = MutableLiveData<List<CellModel>>()
    val searchAllResultLiveData: LiveData<List<CellModel>> get() = resultLiveData

    val cardSourceType: String
        get() = keyword

    val enterMethod: String
        get() = searchId

    val searchType: String
        get() = searchLogId

    val tabType: Int
        get() = userResultType

    val showListInformation: Boolean
        get() = loadingMore

    private fun unregisterStatusObserver() {
        BlockUserHelper.observe(null, userFollowObserver)
    }

    /**
     * Returns artwork cards for the paging list and, on a first page only, replaces the user
     * section as a side effect. Example: four user cards give three SearchUserResultItem entries
     * plus one SearchGotoUserResultItem; two user cards give just two entries. User cards on later
     * pages are dropped.
     */
    private fun buildCardList(resp: SynthesisSearchResponse, offset: Int): List<CellModel> {
        val cardsList = mutableListOf<CellModel>()
        val userCardsList = mutableListOf<CellModel>()
        // user results
        resp.searchGroup.find {
            it.groupType == GroupType.User
        }?.searchCards?.forEach {
            userCardsList.add(SearchUserResultItem(it.user))
        }

        // artwork results
        resp.searchGroup.find {
            it.groupType == GroupType.Normal
        }?.searchCards?.forEach {
            cardsList.add(
                ArtworkItem(it.artwork, 3L)
            )
        }

        if (offset == 0) synchronized(items) {
            items.clear()
            items.addAll(userCardsList.take(3))

            // If user results > 3, we add "Go to user" item
            if (userCardsList.size > 3) {
                items.add(SearchGotoUserResultItem())
            }

            isEmptyResult = items.isEmpty()
            resultLiveData.postValue(items.toList())
        }

        return cardsList
    }


    /**
     * Ignores events unless networkStatusCode is 0; a matching user card gets isBlocking from the
     * event and, when blocked, isFollowing forced to false. A null user or relation stays null in
     * the copy.
     */
    private val userFollowObserver = Observer<BlockUserStatus> {
        if (it.networkStatusCode != 0) {
            return@Observer
        }
        synchronized(items) {
        // Filtering first gives a separate list, so replacing entries of items inside forEach does
        // not disturb the iteration; the range check skips the -1 that indexOf returns for a
        // missing item.
        items.filter { item ->
            item is SearchUserResultItem && item.userResult?.user?.userId == it.userId
        }.forEach { item ->
            if (item is SearchUserResultItem) {
                val idx = items.indexOf(item)
                if (idx in 0 until items.size) {
                    // The entry is replaced by a copy rather than changed, so a list posted
                    // earlier keeps its old item.
                    items[idx] = item.copy(
                        userResult = item.userResult?.let { u ->
                            u.copy(user = u.user?.let { user ->
                                user.copy(
                                    relation = user.relation?.let { relation ->
                                        relation.copy(
                                            isBlocking = it.isBlock,
                                            isFollowing = if (it.isBlock) false else relation.isFollowing
                                        )
                                    }
                                )
                            })
                        }
                    )
                }
            }
        }

        resultLiveData.postValue(items.toList())
        }
    }

    /**
     * Same patch for follow changes, but it sets only isFollowing and has no status code check.
     */
    private val userRelationObserver = Observer<FollowUserStatus> {
        synchronized(items) {
        items.filter { item ->
            item is SearchUserResultItem && item.userResult?.user?.userId == it.userId
        }.forEach { item ->
            if (item is SearchUserResultItem) {
                val idx = items.indexOf(item)
                if (idx in 0 until items.size) {
                    items[idx] = item.copy(
                        userResult = item.userResult?.let { u ->
                            u.copy(user = u.user?.let { user ->
                                user.copy(
                                    relation = user.relation?.let { relation ->
                                        relation.copy(
                                            isFollowing = it.isFollow
                                        )
                                    }
                                )
                            })
                        }
                    )
                }
            }
        }

        resultLiveData.postValue(items.toList())
        }
    }

    /**
     * Both observers are declared above this block, and property initializers and init blocks run
     * in textual order, so they are already set when passed here.
     */
    init {
        FollowUserHelper.addObserver(null, userRelationObserver)
        unregisterStatusObserver()
    }

    /**
     * Builds the request for the offset, calls the service synchronously, stores ids and result
     * types, and maps the artwork group to a page; any exception, including a non-zero status,
     * becomes PageResult.fail.
     */
    private suspend fun doSearch(offset: Int): PageResult<Int> {
        return try {
            ALog.d("SearchAllResultListViewModel", "cursor: $offset")
            // Offset 0 is a new search: up to four users and twenty artworks with an empty
            // searchId; any other offset asks for twenty artworks only, carrying the stored
            // searchId.
            val req = if (offset == 0) {
                // user result group
                val userGroupCondition = SearchGroupCondition(
                    groupType = GroupType.User,
                    count = 4,
                    offset = 0,
                    searchId = ""
                )

                // artwork result group
                val normalGroupCondition = SearchGroupCondition(
                    groupType = GroupType.Normal,
                    count = 20, // count
                    offset = offset,     // offset
                    searchId = ""
                )

                SynthesisSearchRequest(
                    keywords = keyword,
                    searchType = SearchType.All,
                    searchSource = searchSource,
                    conditions = listOf(userGroupCondition, normalGroupCondition),
                )
            } else {
                // artwork result group
                val normalGroupCondition = SearchGroupCondition(
                    count = 20,
                    offset = offset,
                    searchId = searchId,
                    groupType = GroupType.Normal
                )
                // Search artwork only if load more
                SynthesisSearchRequest(
                    keywords = keyword,
                    searchType = SearchType.Artwork,
                    searchSource = searchSource,
                    conditions = listOf(normalGroupCondition)
                )
            }

            val resp = CommunityApiService.synthesisSearchSync(req)
            val statusCode = resp.statusInfo.statusCode

            // The status code becomes the exception message, and the catch below turns it into a
            // failed page.
            if (statusCode != 0) {
                throw IllegalStateException(statusCode.toString())
            }

            val normalGroup = resp.searchGroup.find {
                it.groupType == GroupType.Normal
            }
            val userGroup = resp.searchGroup.find {
                it.groupType == GroupType.User
            }

            userResultType = userGroup?.resultType?.value ?: 0
            normalResultType = normalGroup?.resultType?.value ?: 0
            // An absent artwork group leaves this empty, so the next page request carries no
            // search id.
            searchId = normalGroup?.searchId ?: ""
            searchLogId = resp.searchLogId ?: ""

            ALog.d("SearchAllResultListViewModel", "resp: searchId = $searchId}")

            val cards = buildCardList(resp, offset)

            // Example: a first page whose artwork group reports offset 20 and hasMore gives next =
            // 20; the next load then calls toResult(20), sending an artwork-only request at offset
            // 20. Without hasMore the page is marked complete.
            if (resp.searchGroup.find {
                it.groupType == GroupType.Normal
            }?.hasMore == true) {
                PageResult.Success(
                    data = cards,
                    next = normalGroup?.offset ?: 0
                )
            } else {
                PageResult.complete(cards)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e("SearchAllResultListViewModel", "fetch profile creation tab card list error: ${e.message}")
            PageResult.fail(e)
        }
    }

    /**
     * A null cursor counts as a first page, so it also rebuilds the user section.
     */
    override suspend fun toResult(cursor: Int?): PageResult<Int> {
        return doSearch(cursor ?: 0)
    }

    /**
     * Starts over: the searchId is cleared before the first-page request.
     */
    override suspend fun toResult(): PageResult<Int> {
        searchId = ""
        return doSearch(0)
    }

    fun setSearchSource(source: SearchSource) {
        searchSource = source
    }

    /**
     * The state cast assumes CommonFeedCardListState and throws ClassCastException for any other
     * state type.
     */
    override fun loadMore() {
        // Ignore page loads while the footer is still loading.
        if ((state as CommonFeedCardListState).loadMoreState is Loading) {
            return
        }
        super.loadMore()
    }

    /**
     * Only stores the keyword; nothing loads until setLoadingMore or a refresh runs.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Does nothing, not even storing the flag, while the keyword is empty. False empties the user
     * section and posts the empty list before refreshList; true calls the base refresh instead.
     */
    fun setLoadingMore(loadingMore: Boolean) {
        if (keyword.isNotEmpty()) {
            if (!loadingMore) {
                synchronized(items) {
                    items.clear()
                    resultLiveData.postValue(items.toList())
                }
                refreshList()
            } else {
                super.refresh()
            }
            this.loadingMore = loadingMore
        }
    }

    /**
     * Always empty; this class supplies no items through this method.
     */
    override fun getListItems(): List<CellModel> {
        return listOf()
    }

    override fun scene(): String {
        return "search_all_result"
    }

    /**
     * Removes the follow observer added in init and the block observer, the latter through
     * BlockUserHelper.statusListeners.
     */
    override fun onCleared() {
        super.onCleared()
        FollowUserHelper.removeObserver(userRelationObserver)
        BlockUserHelper.statusListeners.removeListener(userFollowObserver)
    }
}
