/*
 * Passes the response's record id, which may be null, to the caller's callback.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response

class CreateByTextRecordIdContinuation(
    private val onRecordId: (Long?) -> Unit,
    private val response: CreateImg2ImgWorkV2Response
) {

    suspend fun runSuspend() {
        onRecordId(response.recordId)
    }
}
