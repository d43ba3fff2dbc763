package com.bytedance.flow.butterfly.creation.extension

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkType

/**
 * Cards of the creation feed that show a finished piece rather than a template to reuse, so that a
 * tap opens the artwork's detail page: a text painting whose picture deviates from it (the artwork's
 * own type, base_info's, is a text painting and its first picture's type is another), and an
 * outpainting (the whole image extended). The template panel's "Make one" picks its editor by the
 * picture's type alone (image_artwork_type), so a picture painted from its prompt opens the panel.
 */
fun Artwork.isTextDeviationCard(): Boolean =
    baseInfo.type == ArtworkType.TextPainting && !firstResource.isTextPaintingResource()

fun Artwork.isWholeImageDeviationCard(): Boolean = firstResource.getArtworkType() == ArtworkType.Outpainting
