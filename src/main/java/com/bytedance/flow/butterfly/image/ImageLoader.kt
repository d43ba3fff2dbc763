package com.bytedance.flow.butterfly.image

import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Loads an image into a Fresco view: a url as it is, or an api image at one of its sizes. A null
 * view loads nothing; an empty url clears the view.
 */
object ImageLoader {

    @JvmStatic
    fun loadUrl(view: SimpleDraweeView?, url: String?) {
        view?.setImageURI(url.orEmpty())
    }

    @JvmStatic
    fun showImage(view: SimpleDraweeView?, url: String?) = loadUrl(view, url)

    @JvmStatic
    fun showImage(view: SimpleDraweeView?, image: Image?, type: ImageType) {
        view?.setImage(image, type)
    }
}
