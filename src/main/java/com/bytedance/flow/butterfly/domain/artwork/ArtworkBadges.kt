package com.bytedance.flow.butterfly.domain.artwork

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkKind
import com.bytedance.flow.butterfly.utils.isMultiImageWork

/** A card's type badge: the work holds several images. */
fun Artwork.hasTypeBadge(): Boolean = isMultiImageWork()

/** A card's other type badge: the work is a video. */
fun Artwork.hasAltTypeBadge(): Boolean = baseInfo.kind == ArtworkKind.SingleVideo
