/*
 * Deletes one image of a work through the creation service and then rebuilds the view model's item
 * list while holding its lock. On success it posts a cache-clear event for the image and removes
 * the matching card. If no card is left for that record, it also removes the record's expand and
 * prompt entries. It then posts the new list, sets emptyState to false, drops the work's
 * first-page cache and calls done. A non-zero status throws from inside the lock before any list
 * change.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.DeleteCreationRequest
import com.fenleza.business.profile.record.detail.model.RecordHistoryExpandData
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.bytedance.flow.butterfly.cache.GlobalBisCache
import com.bytedance.flow.butterfly.extensions.copyRemoving
import com.bytedance.flow.butterfly.livedatabus.g.PublishCacheClearEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.record.detail.RecordHistoryBaseData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import java.util.concurrent.CopyOnWriteArrayList

internal suspend fun RecordHistoryViewModel.deleteImage(imageId: Long?, done: () -> Unit) {
    val response = AigcApiService.deleteCreationSync(
        DeleteCreationRequest(workId = workId,
            imageId = imageId)
    )

    // The cache-clear event goes out before the lock is taken, so it is posted even while another
    // thread holds the lock.
    if (response.statusInfo.statusCode == 0) {
        PublishCacheClearEvent(imageIds = listOfNotNull(imageId)).postEvent()
    }

    synchronized(lock) {
        if (response.statusInfo.statusCode != 0) {
            throw Throwable(response.statusInfo.statusMsg)
        }

        var targetCardItem: RecordHistoryBaseData? = null
        // Scans every item, so the last card whose cover image id matches wins; with no match the
        // target stays null.
        items.forEach { item ->
            if (item is RecordHistoryCardData && item.coverImg?.imgId == imageId) {
                targetCardItem = item
            }
        }

        val tempList = items.copyRemoving(targetCardItem).toMutableList()
        // Example: if a record has cards A and B, deleting A leaves a count of 1 and its expand
        // and prompt rows stay; deleting B afterwards leaves 0 and both rows go.
        val cardCount = tempList.count {
            it is RecordHistoryCardData && it.relatedRecord?.recordId == targetCardItem?.relatedRecord?.recordId
        }
        if (cardCount <= 0) {
            val expandData = tempList.find {
                it is RecordHistoryExpandData && it.relatedRecord?.recordId == targetCardItem?.relatedRecord?.recordId
            }

            val promptData = tempList.find {
                it is RecordHistoryPromptData && it.relatedRecord?.recordId == targetCardItem?.relatedRecord?.recordId
            }

            if (expandData != null) {
                tempList.remove(expandData)
            }

            if (promptData != null) {
                tempList.remove(promptData)
            }
        }

        // Assigns a new list rather than editing the old one, so anyone holding the previous list
        // keeps seeing its unchanged contents.
        items = CopyOnWriteArrayList(tempList)
        recordsLive.postValue(items to true)
        emptyState.postValue(false)

        // 清除首页响应缓存
        GlobalBisCache.remove("RecordHistoryViewModelV2_FIRST_PAGE_RESP_CACHE_KEY" + workId)
        // done runs on the calling thread, still inside the lock.
        done()
    }
}
