/*
 * Keeps a paged list of user results for a keyword search and keeps it in step with follow and
 * block changes made elsewhere. Paging calls go through loadPage and onRefresh to doSearch, which
 * makes one search request and turns the user group of the response into list items. Two
 * observers, registered when the view model is created and removed in onCleared, rewrite matching
 * items in place. The public refresh call clears the list for a fresh search and uses the
 * isRefreshing flag to drop repeat calls until onRefresh finishes.
 */
package com.fenleza.business.home.search.result.tabs.user

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import butterfly.api.community.search.kotlin.GroupType
import butterfly.api.community.search.kotlin.SearchGroupCondition
import butterfly.api.community.search.kotlin.SearchSource
import butterfly.api.community.search.kotlin.SearchType
import butterfly.api.community.search.kotlin.SynthesisSearchRequest
import butterfly.api.community.search.kotlin.SynthesisSearchResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.flow.butterfly.social.relation.BlockUserHelper
import com.bytedance.flow.butterfly.social.relation.BlockUserStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.setBlocking
import com.bytedance.flow.butterfly.utils.setFollowing
import com.bytedance.flow.butterfly.util2.DebugBuildChecker
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.fenleza.business.home.search.result.assem.cell.SearchUserResultItem
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers

class SearchUserResultListViewModel : AssemListViewModel<SearchUserResultListState, CellModel, Int>() {

    /**
     * 是否功能性刷新
     */
    @Volatile
    private var isRefreshing = false

    /**
     * 是否是加载更多
     */
    @Volatile
    var isLoadMore = false
        private set

    /**
     * Session id from the last response, sent with every later page request; onRefresh empties it
     * so the first page goes out without one.
     */
    @Volatile
    var searchId: String = ""
        private set

    @Volatile
    var keyword = ""
        set(value) {
            MethodCollector.i(8416)
            field = value
            MethodCollector.o(8416)
        }

    @Volatile
    var source = SearchSource.Unknown
    
    /**
     * Taken from the first response group, which need not be the user group; 0 when there is none.
     */
    @Volatile
    var resultTypeValue = 0
        private set

    @Volatile
    private var searchLogId = ""

    /**
     * Runs on every follow change and marks matching users as followed or not.
     */
    private val statusObserver = Observer<FollowUserStatus> {
        updateUserStatus(it)
    }

    /**
     * Only acts on block changes whose networkStatusCode is 0, so failed block calls leave the
     * list as it is.
     */
    private val followObserver = Observer<BlockUserStatus> {
        if (it.networkStatusCode == 0) {
            updateListState { list ->
                val update = list.filter { m ->
                    m is SearchUserResultItem && m.userResult?.user?.userId == it.userId
                }
                update.forEach { m ->
                    val mm = m as? SearchUserResultItem
                    if (mm != null) {
                        // The user object is changed in place, and blocking also clears following;
                        // the item is then swapped for a copy so the list holds a new instance for
                        // that row.
                        mm.userResult?.user?.setBlocking(it.isBlock)
                        if (it.isBlock) {
                            mm.userResult?.user?.setFollowing(false)
                        }
                        val index = list.indexOf(mm)
                        // indexOf returns -1 when the item is not found, so that case is skipped.
                        if (index >= 0 && index < list.size) {
                            list[index] = mm.copy(mm.userResult)
                        }
                    }
                }
            }
        }
    }

    init {
        MethodCollector.i(8371)
        registerStatusObserver()
        registerFollowObserver()
        MethodCollector.o(8371)
    }

    private fun registerStatusObserver() {
        FollowUserHelper.addObserver(null, statusObserver)
    }

    private fun unregisterStatusObserver() {
        FollowUserHelper.removeObserver(statusObserver)
    }

    private fun registerFollowObserver() {
        BlockUserHelper.observe(null, followObserver)
    }

    private fun unregisterFollowObserver() {
        BlockUserHelper.statusListeners.removeListener(followObserver)
    }

    /**
     * Only the first group of type User is used; with no such group, or no cards, the list is
     * empty.
     */
    private fun buildUserCells(resp: SynthesisSearchResponse): MutableList<CellModel> {
        var result = mutableListOf<CellModel>()
        resp.searchGroup.firstOrNull { it.groupType == GroupType.User }?.searchCards?.forEach {
            result.add(SearchUserResultItem(it.user))
        }
        return result
    }

    private fun updateUserStatus(userState: FollowUserStatus) {
        updateListState {
            val update = it.filter { m ->
                m is SearchUserResultItem && m.userResult?.user?.userId == userState.userId
            }
            update.forEach { m ->
                val mm = m as? SearchUserResultItem
                if (mm != null) {
                    mm.userResult?.user?.setFollowing(userState.isFollow)
                    // The index is looked up in the copied list that will be stored, so the new
                    // item replaces the old one in that copy.
                    val index = it.indexOf(mm)
                    if (index >= 0 && index < it.size) {
                        it[index] = mm.copy(mm.userResult)
                    }
                }
            }
        }
    }

    /**
     * Edits a copy of the current items and stores it as the list state's items (the list shows
     * them). With no items, the block gets an empty list.
     */
    private fun updateListState(block: (MutableList<CellModel>) -> Unit) {
        // The block edits a fresh mutable copy, so the items in the current state are never
        // changed until the new list state is stored.
        withState {
            val listState = it.listState
            val list = it.items?.toMutableList() ?: mutableListOf()
            block(list)
            updateListState(listState.copy(list = list))
        }
        if (DebugBuildChecker.isDebuggable(ProcessContext.getApplication())) {
            withState { state -> state.items }
        }
    }

    /**
     * Any failure, including a non-zero status code (thrown as its text), ends in PageResult.fail,
     * so errors never leave this method.
     */
    private suspend fun doSearch(page: Int): PageResult<Int> {
        try {
            // The page key is sent as the offset, with 20 results asked for each time. For
            // example, page 0 asks for offset 0; if the user group replies hasMore with offset 20,
            // the next key is 20.
            var condition = SearchGroupCondition(
                groupType = GroupType.User,
                count = 20,
                offset = page,  // 传我们page的值
                searchId = searchId
            )
            var req = SynthesisSearchRequest(
                keywords = keyword,
                searchType = SearchType.User,
                searchSource = source,
                conditions = listOf(condition)
            )
            val resp = CommunityApiService.synthesisSearchSync(req)
            if (resp.statusInfo.statusCode != 0) {
                throw IllegalStateException("${resp.statusInfo.statusCode}")
            }
            ALog.d(
                TAG,
                "resp: searchId = ${resp.searchGroup.firstOrNull()?.searchId}"
            )
            searchId = resp.searchGroup.firstOrNull()?.searchId ?: ""
            searchLogId = resp.searchLogId ?: ""
            resultTypeValue = resp.searchGroup.firstOrNull()?.resultType?.value ?: 0
            var list = buildUserCells(resp)
            val searchGroup = resp.searchGroup.firstOrNull { it.groupType ==
                    GroupType.User }
            // With no hasMore, the result carries no next key, so paging stops after this page.
            return if (searchGroup?.hasMore == true) {
                PageResult.success(
                    next = searchGroup?.offset ?: 0,
                    data = list
                )
            } else {
                return PageResult.success(data = list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e(
                TAG,
                "fetch profile creation tab card " +
                        "list error: ${e.message}"
            )
            return PageResult.fail(e)
        }
    }

    override suspend fun loadPage(key: Int): PageResult<Int> {
        return doSearch(key)
    }

    /**
     * Clears the session id first so the new first page starts a new session, and clears
     * isRefreshing after the request so refresh can run again.
     */
    override suspend fun onRefresh(): PageResult<Int> {
        searchId = ""
        var result = doSearch(0)
        isRefreshing = false
        return result
    }

    /**
     * The new list state is set at once, so observers see the change right away.
     */
    override fun updateListState(newListState: AssemListStateWrapper<CellModel>) {
        setStateImmediate { copy(listState = newListState) }
    }

    /**
     * When isLoadMore is false, the shown items are cleared before the refresh starts. A second
     * call made before onRefresh clears isRefreshing is ignored, even if it asks for a different
     * mode.
     */
    fun refresh(isLoadMore: Boolean) {
        if (isRefreshing) {
            return
        }
        if (!isLoadMore) {
            withState {
                updateListState(it.listState.copy(list = emptyList()))
            }
        }
        this.isLoadMore = isLoadMore
        isRefreshing = true
        refresh()
    }

    protected fun createListState() : SearchUserResultListState =
        SearchUserResultListState()

    override fun createState(): SearchUserResultListState =
        createListState()

    /**
     * Removes both helper observers registered in init, so the helpers no longer call into this
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterStatusObserver()
        unregisterFollowObserver()
    }

    companion object {
        private const val TAG = "SearchUserResultListViewModel"
    }

}
