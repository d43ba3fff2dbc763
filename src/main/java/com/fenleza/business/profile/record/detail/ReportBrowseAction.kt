/*
 * Sends one browse-report call to the creation API with an empty recordIds list; any thrown error
 * propagates to the caller.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.BrowseCreationRecordRequest

// 上报浏览记录（finishedBrowseIds 传空列表）
internal class ReportBrowseAction(private val model: RecordHistoryViewModel) {
    suspend fun runSuspend() {
        AigcApiService.browseCreationRecordSync(BrowseCreationRecordRequest(recordIds = mutableListOf()))
    }
}
