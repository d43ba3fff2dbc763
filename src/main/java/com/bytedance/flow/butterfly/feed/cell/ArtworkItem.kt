/*
 * Wraps an optional Artwork as a list cell model, precomputing short count strings that fall back
 * to "0" when the artwork or its relation info is absent.
 */
package com.bytedance.flow.butterfly.feed.cell

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.utils.getDoSameCount2
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.ies.powerlist.model.CellModel as a_2

data class ArtworkItem(val artwork: Artwork? = null, val blockId: Long = 0, var publishCelebrateAnimationEnable:Boolean = false) : a_2 {
    val artworkIdText =  artwork?.let {
        it.getDoSameCount2().toShortDisplayStr()
    }?: "0"
    val exposureCountText = artwork?.relationInfo?.exposureCount?.toShortDisplayStr() ?: "0"
    val likeCountText = artwork?.relationInfo?.likeCount?.toShortDisplayStr() ?: "0"
    val artworkId: Long
        get() = this.artwork?.artworkId ?: 0L

    /**
     * Two items with null artworks, or a null artwork compared against a non-ArtworkItem, count as
     * the same item because both sides are null.
     */
    override fun areItemTheSame(other: a_2): Boolean {
        return artwork?.baseInfo?.artworkId == (other as? ArtworkItem)?.artwork?.baseInfo?.artworkId
    }

    override fun areContentsTheSame(other: a_2): Boolean {
        return other == this
    }
}
