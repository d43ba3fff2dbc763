/*
 * Forwards the record id from an image-to-image creation response to the success callback, which
 * must accept a null id.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import kotlinx.coroutines.CoroutineScope

class ImgToImgArtworkCoroutine2(
    private val onSuccess: (Long?) -> Unit,
    private val response: CreateImg2ImgWorkV2Response
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        onSuccess(response.recordId)
    }
}
