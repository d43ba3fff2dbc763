/*
 * runInScope handles a create-image response in three steps. It first runs the completion
 * callback, then passes the response's status info to handleStatusInfo in reuse mode with the
 * artwork and resource. Finally it reports the status code to ImageGenErrorReporter.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo

class PortraitResultCallback(
    private val onDone: () -> Unit,
    private val response: CreateImg2ImgWorkV2Response,
    private val artwork: Artwork?,
    private val resource: ArtworkResource?,
) {
    fun runInScope() {
        onDone()
        response.statusInfo.handleStatusInfo(reuseMode = true, reuseArtwork = artwork, resource = resource)
        ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
    }
}
