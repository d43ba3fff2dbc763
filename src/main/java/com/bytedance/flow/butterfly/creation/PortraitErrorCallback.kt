/*
 * runInScope first calls the caller's onDone callback. It then shows the reuse error notification
 * for the given resource and artwork, using the app's reuse_error_message string and passing -1 as
 * the last argument.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.messaging.showReuseErrorNotification
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DisplayUtils

class PortraitErrorCallback(
    private val onDone: () -> Unit,
    private val resource: ArtworkResource?,
    private val artwork: Artwork?,
) {
    fun runInScope() {
        onDone()
        showReuseErrorNotification(
            resource, artwork, DisplayUtils.appContext.getString(ResourceIds.StringIds.reuse_error_message), -1
        )
    }
}
