/*
 * Base cell model for one artwork resource in the detail list, extended by the image and video
 * items. It exposes IDs that fall back to 0 when absent and a portrait or group-photo check. It
 * also implements the list diffing hooks: identity by type, artwork ID and resource ID; content
 * equality by image resource; and a bitmask payload that marks which part changed.
 */
package com.fenleza.business.home.detailv2.cell.model

import androidx.databinding.BaseObservable
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.artwork.kotlin.ImageResource
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.ies.powerlist.model.CellModel

/**
 * 作品详情页资源Item。
 *
 * @property artwork 作品信息
 * @property resource 作品资源信息
 * @property resourceType 资源类型
 */
open class ArtworkDetailResourceItem(
    val artwork: Artwork,
    val resource: ArtworkResource,
    val resourceType: ResourceType
) : BaseObservable(), CellModel {

    /**
     * A missing artwork ID reads as 0, so in areItemTheSame two items whose artworks both lack an
     * ID match on this field.
     */
    val artworkId: Long
        get() = artwork.artworkId ?: 0L

    val resourceId: Long
        get() = resource.resourceId ?: 0L

    val imageResource: ImageResource?
        get() = resource.imageResource

    // 图片Id
    val imageId: Long
        get() = imageResource?.imageId ?: 0L

    /**
     * 是否为真人照和合照
     *
     * @return 是真人照或者合照则返回true，否则false。
     */
    val isPortraitOrGroupPhoto: Boolean
        get() = resource.getArtworkType() == ArtworkType.Portrait ||
                resource.getArtworkType() == ArtworkType.GroupPhoto


    /**
     * Only the image resources are compared, so a change elsewhere, such as in the video resource,
     * does not make the contents differ.
     */
    override fun areContentsTheSame(other: CellModel): Boolean {
        val thisResource = resource.imageResource
        val thatResource = other as? ArtworkDetailResourceItem
        return thisResource == thatResource?.resource?.imageResource
    }

    override fun areItemTheSame(other: CellModel): Boolean {
        val that = other as? ArtworkDetailResourceItem ?: return false
        return resourceType == that.resourceType &&
                artworkId == that.artworkId &&
                resource.resourceId == that.resource.resourceId
    }

    /**
     * Returns null when the other item is not a resource item or has a different type. Otherwise
     * bit 0 marks a changed artwork and bit 1 a changed resource: only the resource differing
     * gives 2, both give 3, neither gives 0.
     */
    override fun getChangePayload(other: CellModel): Any? {
        val that = other as? ArtworkDetailResourceItem ?: return null
        if (resourceType != that.resourceType) return null
        var mask = 0
        if (artwork != that.artwork) mask = mask.or(1)
        if (resource != that.resource) mask = mask.or(1 shl 1)
        return mask
    }

    companion object;

    enum class ResourceType {
        Unknown,
        Image,
        Video
    }
}
