/*
 * Backs a paged history list of creation works. fetchHistoryList pulls pages from AigcApiService,
 * turns them into ProfileHistoryListItem cells and saves the first page in RecordHistoryStore,
 * which refresh can show before it refreshes. Every edit to the shown items goes through the
 * private updateListState(block) helper. That helper copies the list, applies the edit, recomputes
 * the date headers with processDates and publishes the result through the overridden
 * updateListState. Server actions (re-create, brief refresh, browse and exposure reports) run
 * through viewModelApiCall and patch single items by workId. needRefresh carries a status change
 * from refreshWorkStatus to refreshOnCompletion.
 */
package com.fenleza.business.profile.record.listv2.model

import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.BrowseCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.CreationRecordUserExposureRequest
import butterfly.api.aigc.creation.kotlin.GetCreationWorkBriefV2Request
import butterfly.api.aigc.creation.kotlin.ListCreationWorkBriefV2Request
import butterfly.api.aigc.creation.kotlin.ListCreationWorkBriefV2Response
import butterfly.api.aigc.creation.kotlin.ListDirection
import butterfly.api.aigc.creation.kotlin.ReCreateV2Request
import butterfly.api.aigc.creation.kotlin.WorkStatus
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.listv2.cell.ProfileHistoryListItem
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.PagingListState
import com.bytedance.ext_power_list.PowerListConfig
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlin.system.measureTimeMillis

class ProfileHistoryListViewModel :
    AssemListViewModel<ProfileHistoryListState, ProfileHistoryListItem, String>() {
    /**
     * Set by refreshWorkStatus when a work's status changed, and read and cleared by
     * refreshOnCompletion; it is volatile because the two can run on different threads.
     */
    @Volatile
    private var needRefresh = false

    /**
     * True from the moment loadCachedList starts reading the cache until a page fetch succeeds; a
     * failed fetch leaves it true.
     */
    @Volatile
    private var cacheLoading = false

    /**
     * Thread-local so that the flag set in fetchHistoryList is seen only by the processDates call
     * made on the same thread during that fetch; every other caller reads null or false and
     * renumbers the whole list.
     */
    private val appendingPage = ThreadLocal<Boolean>()

    /**
     * 转换为列表数据
     */
    private fun ListCreationWorkBriefV2Response?.toCellList(): MutableList<ProfileHistoryListItem> =
        mutableListOf<ProfileHistoryListItem>().apply {
            // A null response or null creationWorks yields an empty list, which processDates
            // returns from at once.
            this@toCellList?.creationWorks?.forEach { add(ProfileHistoryListItem(it)) }
            processDates(this)
        }

    /**
     * 更新作品状态
     */
    private fun updateWorkStatus(
        workId: Long?,
        workStatus: WorkStatus,
    ) {
        // Only the first item with a matching workId is changed; if none matches, the list is
        // republished unchanged, with its dates recomputed.
        updateListState { ret ->
            var pos = -1
            for (i in ret.indices) {
                if (workId == ret[i].creationBriefData.workId) {
                    pos = i
                    break
                }
            }
            if (pos >= 0) {
                ret[pos] =
                    ret[pos].copy(
                        creationBriefData =
                            ret[pos].creationBriefData.copy(
                                workStatus = workStatus,
                            ),
                    )
            }
        }
    }

    /**
     * 处理图片之间的日期，如果日期不连续就设置showDate为true
     * 如果当前页是追加的下一页且上一个state不为空，就将当前页的第一个item与上一个state的最后一个比较；否则整页重新比较
     */
    private fun processDates(list: MutableList<ProfileHistoryListItem>) {
        // Both lastLast and lastFirst come from the list currently shown, not from the list being
        // processed.
        if (list.isEmpty()) return
        val lastLast: ProfileHistoryListItem? = getState().list?.lastOrNull()
        val lastFirst = getState().list?.firstOrNull()
        // A list is renumbered from scratch (a refresh, the cache, or an edit through
        // updateListState), and so is any list when nothing is shown yet. Only a fetched page
        // after the first is treated as appended, and its first item is compared with the last
        // item already shown.
        if (appendingPage.get() != true || lastFirst == null) {
            measureTimeMillis {
                list.indices.forEach { i ->
                    val new = list[i]
                    val updateItem =
                        if (i == 0) {
                            // The first item gets a header unless it was submitted today.
                            new.copy(showDate = !DateTimeUtils.isToday(new.creationBriefData.submitTimeMs))
                        } else {
                            // Example: submit dates D1, D1, D2 give showDate values of (not today
                            // D1), false, true, since only a change of formatted date from the
                            // item before shows a header.
                            val last = list[i - 1]
                            new.copy(
                                showDate = DateTimeUtils.formatDate(last.creationBriefData.submitTimeMs) !=
                                    DateTimeUtils.formatDate(new.creationBriefData.submitTimeMs),
                            )
                        }
                    list[i] = updateItem
                }
            }.run { ALog.d(TAG, "日期处理耗时$this") }
        } else {
            list.indices.forEach { i ->
                val new = list[i]
                // For an appended page, item 0 is compared with the last item already shown, so a
                // page that continues the same day shows no header at its top.
                val last = if (i == 0) lastLast else list.getOrNull(i - 1)
                // A missing previous submit time is formatted as time 0, which will usually differ
                // from the item's date and so show a header.
                list[i] =
                    if (DateTimeUtils.formatDate(
                            last?.creationBriefData?.submitTimeMs ?: 0L,
                        ) != DateTimeUtils.formatDate(new.creationBriefData.submitTimeMs)
                    ) {
                        new.copy(showDate = true)
                    } else {
                        new.copy(showDate = false)
                    }
            }
        }
    }

    /*
    * 加载缓存数据
    * */
    private suspend fun loadCachedList() {
        try {
            val currentList = getState().list
            // The cache is used only when nothing is shown yet, so a list that is already loaded
            // is never replaced by older cached data.
            if (!currentList.isNullOrEmpty()) {
                ALog.d(
                    TAG,
                    "no need load cache",
                )
                return
            }
            cacheLoading = true
            val newList = RecordHistoryStore.loadResponse().toCellList()
            if (newList.isNotEmpty()) {
                // Cached items are published directly through the override, and their dates were
                // already computed in toCellList.
                withState { state ->
                    val items = newList.filterIsInstance<ProfileHistoryListItem>()
                    updateListState(
                        state.listState.copy(
                            loadMoreState = Success(PowerListConfig(false, false)),
                            list = items,
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApmErrorReporter.reportError(e)
        }
    }

    /**
     * All list edits pass through here, so the date headers can never be left stale after an
     * insert, removal or status change.
     */
    private fun updateListState(updateItems: (MutableList<ProfileHistoryListItem>) -> Unit) {
        withState {
            val newList = it.list?.toMutableList() ?: mutableListOf()
            updateItems(newList)
            processDates(newList)
            updateListState(it.listState.copy(list = newList))
        }
    }

    override suspend fun onRefresh(): PageResult<String> {
        return fetchHistoryList(ToHistoryCursorStart)
    }

    override suspend fun loadPage(cursor: String): PageResult<String> = fetchHistoryList(cursor)

    /**
     * Without a network connection the call returns with no state change and no toast.
     */
    fun reCreateWork(workId: Long) {
        if (!NetworkAvailabilityChecker.checkAvailable()) return
        viewModelApiCall {
            apiCall {
                // 先把状态置为生成中
                updateWorkStatus(workId, WorkStatus.Generating)
                AigcApiService.reCreateV2Sync(
                    ReCreateV2Request(
                        workId = workId,
                    ),
                ).also {
                    // The quota is refreshed after every response, whatever its status code.
                    CreationQuotaManager.updateQuota()
                    it.statusInfo.handleStatusInfo()
                    // 如果接口调用失败，在这里把状态置为失败展示
                    if (it.statusInfo.statusCode != 0) {
                        updateWorkStatus(workId, WorkStatus.Failed)
                    }
                }
            }
            // A thrown error shows a network-error toast and marks the work Failed, matching the
            // non-zero status path above.
            failureCallback { throwable ->
                val msg = appContext.getString(R.string.assem_error_net_request)
                showErrorToast(msg)
                updateWorkStatus(workId, WorkStatus.Failed)
                ALog.d(
                    TAG,
                    "reCreateWork failed:  e ${throwable.message}",
                )
            }
        }
    }

    fun refresh(completeLoad: Boolean = true) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            // When completeLoad is true, cached items are shown before the base refresh starts;
            // refreshOnCompletion passes false to skip the cache.
            if (completeLoad) loadCachedList()
            withState { super.refresh() }
        }
    }

    fun isCacheLoading(): Boolean = cacheLoading

    /** Hands the list its items again, their date headers worked out anew (a shown page redraws them). */
    fun reloadItems() {
        // An empty edit still goes through processDates, so headers such as the "today" check on
        // the first item are recalculated.
        updateListState { }
    }

    /** Hands the list state, with its last refresh result, to its subscribers again. */
    fun reloadRefreshState() {
        // copy() gives a new state object with the same content, so subscribers receive it again.
        withState { updateListState(it.listState.copy()) }
    }

    override fun defaultState(): ProfileHistoryListState = ProfileHistoryListState()

    fun removeWork(id: Long?) {
        // Only the first item with the given id is removed; a null id removes only an item whose
        // workId is null.
        updateListState {
            val removeIndex = it.indexOfFirst { item -> item.creationBriefData.workId == id }
            if (removeIndex >= 0) {
                it.removeAt(removeIndex)
            }
        }
    }

    /**
     * Works that are still Generating are left unbrowsed. reportUnbrowsedWorks uses the same
     * filter, so it must run before this method, or it finds nothing to report.
     */
    fun markBrowsed() {
        updateListState { workList ->
            val unBrowsedCreationList =
                workList.filter {
                    (
                        !it.creationBriefData.hasBrowsed &&
                            it.creationBriefData.workStatus != WorkStatus.Generating
                    )
                }
            // Each item is looked up again by workId in the mutable list, because the filtered
            // copy's indices do not match it.
            unBrowsedCreationList.forEach { item ->
                val index = workList.indexOfFirst { it.creationBriefData.workId == item.creationBriefData.workId }
                if (index >= 0) {
                    workList[index] =
                        item.copy(
                            creationBriefData = item.creationBriefData.copy(hasBrowsed = true),
                        )
                }
            }
        }
    }

    /**
     * 上报当前页面所有未被上报的作品
     */
    fun reportUnbrowsedWorks() {
        // A null list passes null to reportBrowse, which returns without a request, as it does for
        // an empty list.
        withState { state ->
            reportBrowse(
                state.list?.filter {
                    (
                        !it.creationBriefData.hasBrowsed &&
                            it.creationBriefData.workStatus != WorkStatus.Generating
                    )
                }?.map { it.creationBriefData.workId },
            )
        }
    }

    fun reportUserExposure() {
        viewModelApiCall {
            apiCall {
                AigcApiService.creationRecordUserExposureSync(CreationRecordUserExposureRequest()).also {
                    ALog.d(TAG, "reportBrowse status: ${it.statusInfo.statusCode}")
                }
            }
            failureCallback {
                ALog.d(TAG, "reportBrowse failed")
            }
        }
    }

    /*
    * 生成新请求必须刷新，需要根据首屏数据是否有更新来触发
    * */
    fun refreshOnCompletion() {
        withState {
            // Nothing happens while the list is null.
            it.list?.run {
                val fist =
                    this.firstOrNull { it.creationBriefData.workStatus != WorkStatus.Succeed && it.creationBriefData.workStatus != WorkStatus.Failed }
                // A refresh without the cache is triggered when any work is neither Succeed nor
                // Failed, or when refreshWorkStatus saw a status change; the flag is cleared first
                // so one change causes one refresh.
                if (fist != null || needRefresh) {
                    needRefresh = false
                    refresh(false)
                }
            }
        }
    }

    fun refreshWorkStatus(workId: Long?) {
        // A null workId is ignored.
        workId?.let {
            viewModelApiCall {
                apiCall {
                    val result =
                        AigcApiService.getCreationWorkBriefV2Sync(
                            GetCreationWorkBriefV2Request(workId),
                        )
                    // A non-zero status leaves the list untouched and sets no flag.
                    if (result.statusInfo.statusCode == 0) {
                        updateListState { listStates ->
                            val newBrief = result.creationWork
                            val pos = listStates.indexOfFirst { item -> item.creationBriefData.workId == workId }
                            val oldBrief = listStates.getOrNull(pos)?.creationBriefData
                            // The item is replaced with a fresh cell built from the server brief;
                            // its showDate is then set by processDates inside the helper.
                            if (pos >= 0 && newBrief != null && oldBrief != null) {
                                listStates[pos] = ProfileHistoryListItem(newBrief)
                            }
                            // This also sets needRefresh when the work is not in the list but the
                            // server returned a brief, since a null old status differs from the
                            // new one.
                            if (oldBrief?.workStatus != newBrief?.workStatus) {
                                needRefresh = true
                            }
                        }
                    }
                }
                failureCallback { e ->
                    ALog.i(
                        TAG,
                        "refreshClickWorkBriefStatus failed: $e",
                    )
                }
            }
        }
    }

    fun reportBrowse(workIds: List<Long>?) {
        // Null or empty id lists send no request.
        if (workIds.isNullOrEmpty()) return
        viewModelApiCall {
            apiCall {
                AigcApiService.browseCreationRecordSync(
                    BrowseCreationRecordRequest(workIds = workIds.toMutableList()),
                ).also {
                    ALog.d(TAG, "reportBrowse status: ${it.statusInfo.statusCode}")
                }
            }
            failureCallback {
                ALog.d(TAG, "reportBrowse failed")
            }
        }
    }

    override fun updateListState(newListState: PagingListState<ProfileHistoryListItem>) {
        // The whole listState is replaced, so callers must pass a state copied from the current
        // one to keep its other fields.
        setStateImmediate {
            ALog.d(
                TAG,
                "newState: ${newListState.list?.size}",
            )
            copy(listState = newListState)
        }
    }

    private suspend fun fetchHistoryList(
        cursor: String,
    ): PageResult<String> =
        try {
            val result: ListCreationWorkBriefV2Response =
                AigcApiService.listCreationWorkBriefV2Sync(
                    ListCreationWorkBriefV2Request(
                        cursor = cursor,
                        count = PageSize,
                        direction = ListDirection.ToHistory,
                    ),
                )
            ALog.d(
                TAG,
                "fetchHistoryList: ${result.statusInfo.statusCode}",
            )
            // 处理返回的结果
            when {
                // A non-zero status is thrown and then caught below, so every server error reaches
                // the list as PageResult.fail.
                result.statusInfo.statusCode != 0 -> {
                    throw IllegalStateException(result.statusInfo.statusCode.toString())
                }
                else -> {
                    // Only the first page is written to the cache, so the cache always holds the
                    // newest page.
                    if (cursor == ToHistoryCursorStart) {
                        RecordHistoryStore.saveResponse(result)
                    }
                    cacheLoading = false
                    // Marks this call's processDates as handling an appended page when the cursor
                    // is not the start cursor; the finally resets it, so a later toCellList on
                    // this thread starts from scratch.
                    appendingPage.set(cursor != ToHistoryCursorStart)
                    val cellList = try { result.toCellList() } finally { appendingPage.set(false) }
                    // With more pages, the server's nextCursor becomes the next loadPage argument;
                    // otherwise paging ends.
                    if (result.hasMore) {
                        PageResult.success(
                            next = result.nextCursor,
                            data = cellList,
                        )
                    } else {
                        PageResult.complete(
                            data = cellList,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e(
                TAG,
                "fetchHistoryList failed: ${e.message}",
            )
            PageResult.fail(e)
        }

    companion object {
        private const val TAG = "ProfileHistoryListViewModel"

        /**
         * Number of works requested per page.
         */
        private const val PageSize: Int = 20
        /**
         * Cursor for the first page, used by onRefresh and checked to decide caching and
         * appending.
         */
        private const val ToHistoryCursorStart: String = ""
    }
}
