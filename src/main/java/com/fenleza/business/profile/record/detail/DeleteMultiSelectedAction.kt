/*
 * Deletes the selected images through the creation API, then under model.lock prunes model.items
 * and republishes the list, selection and multi-select state. The cache-clear event is posted
 * before the lock, and only on status 0. A nonzero status throws inside the lock before any state
 * changes. onDone receives the same ids that were sent to the server.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.DeleteCreationRequest
import com.bytedance.flow.butterfly.cache.GlobalBisCache
import com.bytedance.flow.butterfly.livedatabus.g.PublishCacheClearEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import java.util.concurrent.CopyOnWriteArrayList

// 多选删除数据动作；成功后分组过滤（relatedRecord.recordId 计数 > 2 才保留）、清空选中集合
internal class DeleteMultiSelectedAction(
    private val model: RecordHistoryViewModel,
    private val onDone: (List<Long>) -> Unit
) {
    suspend fun runSuspend() {
        // A selected image without a cover id is sent as 0L.
        val deleteImgIds = model.selectedImages.map { it.coverImg?.imgId ?: 0L }
        val resp = AigcApiService.deleteCreationSync(DeleteCreationRequest(workId = model.workId, imageIds = deleteImgIds))
        if (resp.statusInfo.statusCode == 0) {
            PublishCacheClearEvent(imageIds = deleteImgIds).postEvent()
        }
        synchronized(model.lock) {
            if (resp.statusInfo.statusCode != 0) {
                throw Throwable(resp.statusInfo.statusMsg)
            }
            // 移除封面图已被删除的卡片
            for (data in model.items) {
                // Only card items are matched here; other item kinds are left for the count
                // filter.
                if (data is RecordHistoryCardData && deleteImgIds.contains(data.coverImg?.imgId)) {
                    model.items.remove(data)
                }
            }
            val countByRecordId = model.items.groupingBy { it.relatedRecord?.recordId }.eachCount()
            // Keeps items whose recordId, null included, occurs more than twice: counts {A:3, B:2}
            // keep A's three items and drop B's two.
            val validList = model.items.filter { (countByRecordId[it.relatedRecord?.recordId] ?: 0) > 2 }
            model.items = CopyOnWriteArrayList(validList)
            model.recordsLive.postValue(Pair(model.items, true))
            model.emptyState.postValue(false)
            model.selectedImages.clear()
            model.selectedImagesLive.postValue(model.selectedImages)
            model.setMultiSelectMode(false)
            GlobalBisCache.remove("RecordHistoryViewModelV2_FIRST_PAGE_RESP_CACHE_KEY" + model.workId)
            if (model.items.isEmpty()) {
                model.finishPage.postValue(true)
            }
            onDone(deleteImgIds)
        }
    }
}
