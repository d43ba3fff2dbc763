package com.bytedance.flow.butterfly.image

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.ImageInfo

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

/** Shows [image] at [type]; [onLoaded] gets the picture (null if it is not a still bitmap) once it is set. */
fun SimpleDraweeView.showImage(image: Image?, type: ImageType, onLoaded: (Bitmap?) -> Unit) {
    setImage(image, type, configureController = { builder ->
        builder.setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                onLoaded((imageInfo as? CloseableStaticBitmap)?.underlyingBitmap)
            }
        })
    })
}
