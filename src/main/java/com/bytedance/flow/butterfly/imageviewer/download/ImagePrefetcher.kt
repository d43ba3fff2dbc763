package com.bytedance.flow.butterfly.imageviewer.download

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

/** Puts an image into the image pipeline's disk cache ahead of its first showing. */
object ImagePrefetcher {
    /** A blank [url], or a pipeline not started yet, prefetches nothing. */
    @JvmStatic
    fun prefetch(url: String?, callerContext: Any?) {
        if (url.isNullOrBlank() || !Fresco.hasBeenInitialized()) return
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), callerContext)
    }
}
