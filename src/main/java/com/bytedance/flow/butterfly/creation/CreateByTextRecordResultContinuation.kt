/*
 * Handles failure like CreateByTextArtworkFailureContinuation, but handleStatusInfo gets no toast
 * flag, artwork or resource, so it falls back to its own defaults.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo

class CreateByTextRecordResultContinuation(
    private val onFailure: () -> Unit,
    private val response: CreateImg2ImgWorkV2Response
) {

    suspend fun runSuspend() {
        onFailure()
        response.statusInfo.handleStatusInfo()
        ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
    }
}
