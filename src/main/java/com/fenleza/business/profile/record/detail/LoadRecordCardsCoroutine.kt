package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.status.StatusThrowable

/**
 * Loads one record (the mission) and shows its images as the list's cards, unless the page has
 * moved on to another work meanwhile.
 */
internal class LoadRecordCardsCoroutine(
    private val model: RecordHistoryViewModel,
    private val missionId: Long,
    private val workId: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        val resp = AigcApiService.getCreationRecordSync(GetCreationRecordRequest(missionId))
        if (resp.statusInfo.statusCode != 0) {
            throw StatusThrowable(resp.statusInfo)
        }
        if (workId != model.workId) return
        val record = resp.record ?: return
        model.recordsLive.postValue(Pair(record.creationImgs.map { RecordHistoryCardData(it, record) }, false))
    }
}
