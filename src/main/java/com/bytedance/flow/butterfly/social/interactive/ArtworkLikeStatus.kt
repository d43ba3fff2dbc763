/*
 * Records an artwork's like state and count as first seen, with an optional artwork and
 * recommendation source.
 */
package com.bytedance.flow.butterfly.social.interactive

import butterfly.api.common.artwork.kotlin.Artwork

data class ArtworkLikeStatus(
    val artworkId: Long,
    val originLikeCount: Long,
    val originLike: Boolean,
    val artwork: Artwork? = null,
    val recommendFrom: String? = null,
)
