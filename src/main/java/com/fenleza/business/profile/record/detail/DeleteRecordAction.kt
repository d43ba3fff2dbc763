/*
 * Deletes one record through the creation API, then under model.lock drops every item tied to it
 * and republishes the list. If nothing remains, finishPage is posted. A nonzero status throws
 * before any state change, and the cache-clear event is posted only on success.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.DeleteCreationRequest
import com.bytedance.flow.butterfly.cache.GlobalBisCache
import com.bytedance.flow.butterfly.livedatabus.g.PublishCacheClearEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import java.util.concurrent.CopyOnWriteArrayList

// 删除单条记录；成功后清除请求的 cache、更新 items 并刷新
internal class DeleteRecordAction(
    private val model: RecordHistoryViewModel,
    private val recordId: Long?,
    private val onDone: () -> Unit
) {
    suspend fun runSuspend() {
        val resp = AigcApiService.deleteCreationSync(DeleteCreationRequest(workId = model.workId, recordId = recordId))

        if (resp.statusInfo.statusCode == 0) {
            PublishCacheClearEvent(recordId = recordId).postEvent()
        }
        synchronized(model.lock) {
            if (resp.statusInfo.statusCode != 0) {
                throw Throwable(resp.statusInfo.statusMsg)
            }
            // With a null recordId, the items removed are those whose relatedRecord or its
            // recordId is null.
            val validList = model.items.filter { it.relatedRecord?.recordId != recordId }
            model.items = CopyOnWriteArrayList(validList)
            model.recordsLive.postValue(Pair(model.items, true))
            model.emptyState.postValue(false)
            GlobalBisCache.remove("RecordHistoryViewModelV2_FIRST_PAGE_RESP_CACHE_KEY" + model.workId)
            if (model.items.isEmpty()) {
                model.finishPage.postValue(true)
            }
            onDone()
        }
    }
}
