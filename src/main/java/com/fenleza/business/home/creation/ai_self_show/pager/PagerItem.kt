/*
 * Holds the data for one pager page: only mainImage is required to be passed, and
 * AISelfShowItemView.bind reads mainImage and roundIndicatorFillImageUrl.
 */
package com.fenleza.business.home.creation.ai_self_show.pager

import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.resource.kotlin.Image

class PagerItem(
    val mainImage: Image?,
    val artwork: Artwork? = null,
    val record: CreationRecord? = null,
    val roundIndicatorFillImageUrl: String? = null
)
