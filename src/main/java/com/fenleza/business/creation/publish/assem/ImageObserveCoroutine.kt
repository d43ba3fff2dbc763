/*
 * Loads a small preview of the source artwork's first resource into the cover view of the given UI
 * assem.
 */
package com.fenleza.business.creation.publish.assem

import com.bytedance.assem.arch.core.UIAssem
import com.bytedance.flow.butterfly.utils.getFirstRenderingImage
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.fenleza.business.creation.publish.R
import com.facebook.drawee.view.SimpleDraweeView

internal suspend fun initImageObserve(assem: PublishCaptionInputAssem, uiAssem: UIAssem) {
    val artwork = assem.getSrcArtwork()
    // A missing container or cover view skips the load. A missing artwork or an empty resource
    // list still calls loadSmallImage, with a null image.
    uiAssem.containerView?.findViewById<SimpleDraweeView?>(R.id.src_artwork_cover)
        ?.loadSmallImage(image = artwork?.resourceList?.firstOrNull()?.getFirstRenderingImage())
}
