/*
 * Asks the server to regenerate a source record into a new image id using the prompt text. The new
 * id goes into selectedIds under its lock before the request, so it stays selected even if the
 * call fails. Quota updates whatever the status; success then calls ensureSynced.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.ReCreateV2Request
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.status.StatusThrowable

class RetryGenerateBody(
    private val model: RecordHistoryViewModel,
    private val sourceId: Long,
    private val newImageId: Long,
    private val prompt: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        synchronized(model.selectedIds) {
            model.selectedIds.add(newImageId)
        }
        val request = ReCreateV2Request(
            workId = model.workId,//作品ID
            recordIds = listOf(sourceId),//源图ID,
            imageIds = listOf(newImageId),//新图ID,
            teaScene = prompt
        )
        val resp = AigcApiService.reCreateV2Sync(request)
        CreationQuotaManager.updateQuota()
        if (resp.statusInfo.statusCode != 0) {
            throw StatusThrowable(resp.statusInfo)
        }
        model.ensureSynced()
    }
}
