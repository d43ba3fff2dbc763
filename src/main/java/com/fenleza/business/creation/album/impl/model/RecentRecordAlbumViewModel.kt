/*
 * Pages through recent creation records and flattens each record's images into one item list,
 * published through stateLiveData. Both refresh and loadMore go through doRequest, which posts a
 * loading state, then asks for up to 64 records from the saved cursor. On success it updates
 * cursor, hasMore and items before posting a copy of the list; on failure it reposts the last
 * state with the loading and success flags cleared.
 */
package com.fenleza.business.creation.album.impl.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.aigc.creation.kotlin.RecentMode
import butterfly.api.aigc.creation.kotlin.RecentScene
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.vm.ViewModelUtil

class RecentRecordAlbumViewModel : ViewModel() {

    val stateLiveData = MutableLiveData<State>()

    val countLiveData = MutableLiveData<Int>()

    /**
     * Grows across loadMore calls and is cleared only when a refresh succeeds; each posted State
     * gets a copy of it.
     */
    val items = mutableListOf<RecentRecordItem>()

    /**
     * Next-page token from the last successful response; a refresh ignores it and sends an empty
     * cursor.
     */
    private var cursor = ""
    private var hasMore = true

    fun refresh(scene: RecentScene) {
        doRequest(isRefresh = true, scene)
    }

    fun loadMore(scene: RecentScene) {
        doRequest(isRefresh = false, scene)
    }

    private fun doRequest(isRefresh: Boolean, scene: RecentScene) {
        // Ignores any call, a refresh included, while the last posted state is still loading.
        if (stateLiveData.value?.isLoading == true) return
        // A refresh resets hasMore so paging can restart after the end; loadMore stops once
        // hasMore is false.
        if (isRefresh) {
            hasMore = true
        } else if (!hasMore) {
            return
        }
        MainThreadUtils.setValueSafely(
            stateLiveData,
            State(
                isRefresh = isRefresh,
                isLoading = true,
                isSuccess = false,
                hasMore = hasMore,
                list = items.toMutableList()
            )
        )
        ViewModelUtil.viewModelApiCall(this) {
            apiCall = {
                val request = GetRecentRecordRequest(
                    mode = RecentMode.All,
                    scene = scene,
                    cursor = if (isRefresh) "" else cursor,
                    count = 64
                )
                val response = AigcApiService.getRecentRecordSync(request)
                if (response.statusInfo.statusCode == 0) {
                    cursor = response.cursor ?: ""
                    hasMore = response.hasMore ?: false
                    // Clearing happens only after a refresh succeeds, so a failed refresh keeps
                    // the old list.
                    if (isRefresh) items.clear()
                    // Each image becomes its own item: two records with three and two images give
                    // five items, each keeping its parent record.
                    response.records.forEach { record ->
                        record.creationImgs.forEach { image ->
                            items.add(RecentRecordItem(image, record))
                        }
                    }
                    MainThreadUtils.setValueSafely(
                        stateLiveData,
                        State(
                            isRefresh = isRefresh,
                            isLoading = false,
                            isSuccess = true,
                            hasMore = hasMore,
                            list = items.toMutableList()
                        )
                    )
                } else {
                    // A non-zero status code leaves cursor, hasMore and items unchanged; only the
                    // flags are reset.
                    MainThreadUtils.setValueSafely(
                        stateLiveData, stateLiveData.value?.copy(
                            isLoading = false,
                            isSuccess = false
                        )
                    )
                }
            }
            failureCallback = {
                MainThreadUtils.setValueSafely(
                    stateLiveData, stateLiveData.value?.copy(
                        isLoading = false,
                        isSuccess = false
                    )
                )
            }
        }
    }

    data class State(
        val isRefresh: Boolean,
        val isLoading: Boolean,
        val isSuccess: Boolean,
        val hasMore: Boolean,
        val list: List<RecentRecordItem>?
    )

    /**
     * Starts unselected with selectedIndex -1; both fields are var so selection changes on the
     * item in place.
     */
    data class RecentRecordItem(
        val image: CreationImage?,
        val record: CreationRecord?,
        var selected: Boolean = false,
        var selectedIndex: Int = -1
    )

}
