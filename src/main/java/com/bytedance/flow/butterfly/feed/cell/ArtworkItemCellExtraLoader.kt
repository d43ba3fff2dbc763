package com.bytedance.flow.butterfly.feed.cell

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.largeImageUrl
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Loads what a card's detail page shows beyond the card, its first image in full size, into the
 * image pipeline's disk cache, so the detail opens on it. Runs on the caller's thread.
 */
internal fun ArtworkItemCellExtraLoader(artwork: Artwork?) {
    val url = artwork?.getFirstResourceImage()?.largeImageUrl?.takeIf { it.isNotBlank() } ?: return
    if (!Fresco.hasBeenInitialized()) return
    Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null)
}
