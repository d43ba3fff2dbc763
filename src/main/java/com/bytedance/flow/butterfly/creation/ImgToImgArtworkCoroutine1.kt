/*
 * Shows a reuse error to the user for an image-to-image artwork: the caller's callback runs first,
 * then a notification is raised with the localized reuse error message.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.messaging.showReuseErrorNotification
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DisplayUtils
import kotlinx.coroutines.CoroutineScope

class ImgToImgArtworkCoroutine1(
    private val callback: () -> Unit,
    private val resource: ArtworkResource?,
    private val artwork: Artwork?
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        callback()
        // Resource and artwork are handed over as received, even when either is null.
        showReuseErrorNotification(
            resource,
            artwork,
            DisplayUtils.appContext.getString(ResourceIds.StringIds.reuse_error_message),
            -1
        )
    }
}
