/*
 * Carries the artwork to open and whether to go to its comments at a given comment or reply.
 */
package com.fenleza.business.profile.notice.data

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource

data class OpenArtworkData(
    val artwork: Artwork?,
    val artworkResource: ArtworkResource?,
    val toComment: Boolean,
    val commentId: Long?,
    val replyToReplyId: Long?,
)
