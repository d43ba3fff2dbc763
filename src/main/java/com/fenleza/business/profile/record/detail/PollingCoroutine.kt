/*
 * Runs one round of polling for creation image status. It copies the ids in selectedIds under that
 * set's own lock and fetches their images. Ids whose image reached Succeed or Failed are dropped
 * from the set. Under model.lock, each card whose cover matches a returned image is replaced with
 * a rebuilt card. It then posts a snapshot of the items, waits one second and calls syncSelected.
 * A nonzero status code throws before any state changes.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.MGetCreationImageRequest
import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import kotlinx.coroutines.delay

internal object PollingCoroutine {

    suspend operator fun invoke(model: RecordHistoryViewModel) {

        // 创作图片的查询
        val request = synchronized(model.selectedIds) {
            MGetCreationImageRequest(model.selectedIds.toList())
        }
        val response = AigcApiService.mGetCreationImageSync(request)
        if (response.statusInfo.statusCode != 0) {
            throw Throwable(response.statusInfo.statusMsg)
        }
        // 移除已经查询到的
        response.imageMap.values.forEach {
            // Images still in progress keep their ids in selectedIds, so the next round asks for
            // them again.
            if (it.imgStatus == ImageStatus.Succeed || it.imgStatus == ImageStatus.Failed) {
                synchronized(model.selectedIds) {
                    model.selectedIds.remove(it.imgId)
                }
            }
        }


        val map = response.imageMap.values.associateBy { it.imgId }
        synchronized(model.lock) {
            val list = ArrayList<RecordHistoryCardData>()
            model.items.forEach {
                // A card without a cover uses key 0L, so it matches only if the response holds an
                // image with id 0.
                if (it is RecordHistoryCardData && map.containsKey(it.coverImg?.imgId ?: 0L)) {
                    list.addSafe(it)
                }
            }
            list.forEach {
                val index = model.items.indexOf(it)
                if (index != -1) {
                    // The card is rebuilt rather than changed in place. Creation images missing
                    // from the response keep their old value.
                    model.items[index] = RecordHistoryCardData(
                        coverImg = map[it.coverImg?.imgId ?: 0L],
                        relatedRecord = it.relatedRecord?.copy()?.apply {
                            creationImgs = creationImgs?.map { img ->
                                map[img?.imgId ?: 0L] ?: img
                            }?.toList() ?: emptyList()
                        },
                        isMultiSelectEnabled = model.multiSelectState.value ?: false,
                    )
                }
            }
        }
        model.recordsLive.postValue(
            Pair(model.items.toList(), true) // 查询后，通知更新
        )
        delay(1000L)
        model.syncSelected()
    }
}
