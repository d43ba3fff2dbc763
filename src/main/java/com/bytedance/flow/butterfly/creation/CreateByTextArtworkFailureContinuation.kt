/*
 * Handles a reply whose status signals failure. It calls onFailure, lets handleStatusInfo show a
 * toast with the artwork and resource for reuse, then reports the status code to
 * ImageGenErrorReporter.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo

class CreateByTextArtworkFailureContinuation(
    private val onFailure: () -> Unit,
    private val response: CreateImg2ImgWorkV2Response,
    private val artwork: Artwork?,
    private val resource: ArtworkResource?
) {
    suspend fun runSuspend() {
        onFailure()
        response.statusInfo.handleStatusInfo(
            enableToast = true,
            reuseArtwork = artwork,
            resource = resource
        )
        // Reports the raw status code after the user-facing handling above.
        ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
    }
}
