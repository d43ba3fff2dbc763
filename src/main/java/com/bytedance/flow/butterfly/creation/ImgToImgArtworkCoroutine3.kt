/*
 * Reacts to the status of an image-to-image creation response: the caller's callback runs first,
 * then the status info is handled in reuse mode with the given artwork and resource, and finally
 * its status code is reported as an image generation error.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import kotlinx.coroutines.CoroutineScope

class ImgToImgArtworkCoroutine3(
    private val callback: () -> Unit,
    private val response: CreateImg2ImgWorkV2Response,
    private val artwork: Artwork?,
    private val resource: ArtworkResource?
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        callback()
        response.statusInfo.handleStatusInfo(
            reuseMode = true,
            reuseArtwork = artwork,
            resource = resource
        )
        ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
    }
}
