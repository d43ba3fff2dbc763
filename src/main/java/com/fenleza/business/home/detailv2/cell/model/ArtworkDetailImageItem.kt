/*
 * Image cell model for the artwork detail list. It passes the Image type to the shared resource
 * item base. It reads two images from the same resource: one used for on-screen rendering and the
 * original image used for preview.
 */
package com.fenleza.business.home.detailv2.cell.model

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.extension.getOriginalImageOfResource
import com.bytedance.flow.butterfly.creation.extension.getRenderingImageOfResource

class ArtworkDetailImageItem(artwork: Artwork, resource: ArtworkResource) :
    ArtworkDetailResourceItem(artwork, resource, ResourceType.Image) {

    // 用于呈现的图片
    val image: Image?
        get() = resource.getRenderingImageOfResource()

    // 原图
    val previewImage: Image?
        get() = resource.getOriginalImageOfResource()
}
