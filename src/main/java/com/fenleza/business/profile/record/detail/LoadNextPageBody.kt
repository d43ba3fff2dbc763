/*
 * Loads one page of up to three creation records for the model's work toward history, carrying the
 * cursor in countKey between calls. isLoadingMore blocks overlapping loads. A non-zero status
 * throws StatusThrowable and leaves the flag set; LoadNextPageError resets it.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.ListCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.ListDirection
import com.bytedance.flow.butterfly.cache.GlobalBisCache
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.flow.butterfly.status.StatusThrowable
import java.util.concurrent.CopyOnWriteArrayList

class LoadNextPageBody(private val model: RecordHistoryViewModel, private val refresh: Boolean) :
    suspend () -> Unit {
    override suspend fun invoke() {
        if (model.isLoadingMore) return
        // isFirstPage holds the last response's hasMore, so once no more records remain, later
        // calls return here.
        if (!model.isFirstPage) return
        model.isLoadingMore = true
        val request = ListCreationRecordRequest(
            cursor = model.countKey,
            count = 3,
            workId = model.workId,
            direction = ListDirection.ToHistory
        )
        //请求
        val resp = AigcApiService.listCreationRecordSync(request)
        if (resp.statusInfo.statusCode != 0) {
            throw StatusThrowable(resp.statusInfo)
        }
        // On refresh the list is emptied before applyResponse, so the page replaces old items; the
        // raw response is cached per workId.
        if (refresh) {
            model.items = CopyOnWriteArrayList()
            GlobalBisCache.put(
                "RecordHistoryViewModelV2_FIRST_PAGE_RESP_CACHE_KEY" + model.workId,
                GsonHelper.toJson(resp)
            )
        }
        //更新count/firstPage
        model.countKey = resp.nextCursor
        model.isFirstPage = resp.hasMore
        model.applyResponse(resp)
        // The second value is true when appending and false on refresh.
        model.recordsLive.postValue(model.items.toList() to !refresh)
        if (refresh) {
            model.refreshEvent.postValue(Unit)
        }
        model.pageStatus.postValue(RecordHistoryViewModel.PageStatus.Success)
        model.isLoadingMore = false
    }
}
