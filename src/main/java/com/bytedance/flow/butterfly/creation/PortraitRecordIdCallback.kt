/*
 * runInScope passes the response's recordId, which may be null, to the success callback.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response

class PortraitRecordIdCallback(
    private val onSuccess: (Long?) -> Unit,
    private val response: CreateImg2ImgWorkV2Response,
) {
    fun runInScope() {
        onSuccess.invoke(response.recordId)
    }
}
