/*
 * Fetches the newest share-scene recent record through a view-model API call and reports success
 * or failure to a callback on the main thread. Overlapping requests are merged: while a fetch
 * runs, a new call only replaces the stored callback, and that callback receives the running
 * fetch's result.
 */
package com.fenleza.business.home.share.creationcount

import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.aigc.creation.kotlin.GetRecentRecordResponse
import butterfly.api.aigc.creation.kotlin.RecentMode
import butterfly.api.aigc.creation.kotlin.RecentScene
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreationCountLimitDialogViewModel : ViewModel() {
    /**
     * Set only when the status code is 0 and at least one record came back, so a failed fetch
     * keeps the previous value.
     */
    @Volatile
    var recentRecord: GetRecentRecordResponse? = null
    @Volatile
    private var fetching = false
    @Volatile
    private var callback: ((Boolean) -> Unit)? = null

    fun fetchRecentRecordList(callback: ((Boolean) -> Unit)? = null) {
        // A call made during a fetch only swaps in its callback, so the earlier caller is never
        // notified.
        if (fetching) {
            this.callback = callback
            return
        }
        fetching = true
        this.callback = callback
        viewModelApiCall {
            apiCall = {
                val request = GetRecentRecordRequest(
                    mode = RecentMode.NewestOnly,
                    scene = RecentScene.Share
                )
                val result = AigcApiService.getRecentRecordSync(request)
                if (result.statusInfo.statusCode == 0 && result.records.isNotEmpty()) {
                    recentRecord = result
                    // The fetching flag is cleared on the main thread just before the callback
                    // runs.
                    withContext(Dispatchers.Main) {
                        fetching = false
                        this@CreationCountLimitDialogViewModel.callback?.invoke(true)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        fetching = false
                        this@CreationCountLimitDialogViewModel.callback?.invoke(false)
                    }
                }
            }
            failureCallback = { _ ->
                withContext(Dispatchers.Main) {
                    fetching = false
                    this@CreationCountLimitDialogViewModel.callback?.invoke(false)
                }
            }
        }
    }
}
