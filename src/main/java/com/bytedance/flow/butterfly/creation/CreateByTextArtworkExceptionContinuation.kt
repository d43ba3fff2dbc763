/*
 * Runs the caller's failure callback, then shows the generic generation-failed notice for the
 * given resource and artwork. This matches the catch branch of CreateByTextArtworkContinuation.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.messaging.showReuseErrorNotification
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DisplayUtils

class CreateByTextArtworkExceptionContinuation(
    private val onFailure: () -> Unit,
    private val resource: ArtworkResource?,
    private val artwork: Artwork?
) {
    suspend fun runSuspend() {
        // onFailure goes first, so the caller's state is reset before the notice appears.
        onFailure()
        showReuseErrorNotification(
            resource,
            artwork,
            DisplayUtils.appContext.getString(ResourceIds.StringIds.generateFailed),
            -1
        )
    }
}
