/*
 * Maps status codes to bus events: -6151 and -6001 post DeleteArtworkEvent, -6101 and -6102 post
 * CommentDeleteEvent, and -4201 posts BlockUserEvent; other codes post nothing.
 */
package com.bytedance.flow.butterfly.messaging

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.comment.CommentDeleteEvent
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent

fun StatusInfo.dispatchStatus(userId: Long? = null, artworkId: Long? = null, commentId: Long? = null) {
    if (this.statusCode == -6151 || this.statusCode == -6001) {
        DeleteArtworkEvent(artworkId).postEvent()
    }

    if (this.statusCode == -6101 || this.statusCode == -6102) {
        CommentDeleteEvent(commentId).postEvent()
    }

    if (this.statusCode == -4201) {
        // A null userId is posted as 0, giving BlockUserEvent(0, true).
        BlockUserEvent(userId ?: 0, true).postEvent()
    }
}
