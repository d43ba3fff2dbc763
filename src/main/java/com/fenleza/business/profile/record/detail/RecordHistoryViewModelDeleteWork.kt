/*
 * Deletes a whole work through the creation service using only its work id. On a zero status code,
 * done runs on the main dispatcher first. After that, the work's first-page cache is dropped and a
 * cache-clear event for the work is posted. Any other status throws StatusThrowable carrying the
 * status info.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.DeleteCreationRequest
import com.bytedance.flow.butterfly.cache.GlobalBisCache
import com.bytedance.flow.butterfly.livedatabus.g.PublishCacheClearEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.status.StatusThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecordHistoryViewModel.deleteWork(done: () -> Unit) {
    val response = AigcApiService.deleteCreationSync(DeleteCreationRequest(workId = workId))

    if (response.statusInfo.statusCode == 0) {
        withContext(Dispatchers.Main) {
            done.invoke()
        }
        GlobalBisCache.remove("RecordHistoryViewModelV2_FIRST_PAGE_RESP_CACHE_KEY" + workId)
        PublishCacheClearEvent(workId = workId).postEvent()
    } else {
        throw StatusThrowable(response.statusInfo)
    }
}
