/*
 * Carries what ITemplateDialogService.showDialog needs: entry type, artwork, block and comment
 * details, and a dismiss callback.
 */
package com.bytedance.flow.butterfly.service

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.assem.arch.extensions.AssemHierarchyData

/**
 * Only artwork has no default. When resource is null, artworkResource needs a non-empty
 * resourceList, since first() throws on an empty list.
 */
class TemplateDialogParams(
    val enterType: TemplateDialogEnterType = TemplateDialogEnterType.USER_CLICK,
    val blockId: Long? = null,
    val artwork: Artwork?,
    private val resource: ArtworkResource? = null,
    val recommendFrom: String? = null,
    val isBelongBlockArtwork: Boolean = false,
    val commentId: Long? = null,
    val replyToReplyId: Long? = null,
    val mobPageName: String? = null,
    var dismissCallBack : () -> Unit = {},
) :  AssemHierarchyData {
    // 未指定资源时取作品的第一个资源
    val artworkResource: ArtworkResource? get() = resource ?: artwork?.resourceList?.first()
}
