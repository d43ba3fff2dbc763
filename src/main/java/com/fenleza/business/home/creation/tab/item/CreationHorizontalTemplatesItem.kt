/*
 * Holds one horizontal block of artworks: its id, title, type, paging state (has-more flag and
 * offset) and a mutable canUseNewPoint flag.
 */
package com.fenleza.business.home.creation.tab.item

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.artwork.kotlin.ArtworkBlockType

data class CreationHorizontalTemplatesItem(
    val blockId: Long,
    val blockTitle: String,
    val blockType: ArtworkBlockType,
    val artWorkList: List<Artwork>,
    val blockHasMore: Boolean,
    val blockOffset: Long,
    var canUseNewPoint: Boolean,
) : CreationItem
