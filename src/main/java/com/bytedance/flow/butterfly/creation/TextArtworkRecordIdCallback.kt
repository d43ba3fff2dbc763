/*
 * Passes the response's record id, which may be null, to the given callback on demand.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response

internal class TextArtworkRecordIdCallback(
    private val callback: (Long?) -> Unit,
    private val response: CreateImg2ImgWorkV2Response
) {
    fun invokeCallback() = callback(response.recordId)
}
