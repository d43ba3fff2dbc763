/*
 * Holds an artwork's like state and count both before and after a like change, plus the optional
 * artwork.
 */
package com.bytedance.flow.butterfly.social.interactive

import butterfly.api.common.artwork.kotlin.Artwork

data class ArtworkLikePostBackStatus(
    val artworkId: Long,
    private val originLike: Boolean,
    val originLikeCount: Long,
    var newLikeCount: Long,
    val newLike: Boolean,
    val artwork: Artwork?,
)
