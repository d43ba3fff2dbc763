package com.bytedance.flow.butterfly.creation.extension

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkType

/**
 * Cards of the creation feed that show a finished piece rather than a template to reuse, so that a
 * tap opens the artwork's detail page: a text painting, and an outpainting (the whole image
 * extended).
 */
fun Artwork.isTextDeviationCard(): Boolean = isTextPaintingArtwork(this)

fun Artwork.isWholeImageDeviationCard(): Boolean = firstResource.getArtworkType() == ArtworkType.Outpainting
