/*
 * On a failed retry, marks the card whose cover image matches imageId as Failed, then reports the
 * error and posts a snapshot as an append.
 */
package com.fenleza.business.profile.record.detail

import butterfly.api.aigc.creation.kotlin.ImageStatus
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData

class RetryGenerateError(private val model: RecordHistoryViewModel, private val imageId: Long) :
    suspend (Throwable) -> Unit {
    /**
     * 重试改写的错误统一处理，将改写状态置为失败
     */
    override suspend fun invoke(error: Throwable) = kotlin.runCatching {//更改reCreate状态为失败
        (model.items.firstOrNull { it is RecordHistoryCardData && it.coverImg?.imgId == imageId }
            as? RecordHistoryCardData)?.coverImg?.imgStatus = ImageStatus.Failed
    }.run {
        model.errorEvent.postValue(error)
        model.recordsLive.postValue(model.items.toList() to true)
    }

}
