package com.bytedance.flow.butterfly.utils

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.common.resource.kotlin.Image

/**
 * The image's large rendition, or its plain url when the server gave no large one.
 */
fun Image?.getLargeImageUrl(): String? {
    this ?: return null
    return largeUrl?.takeIf { it.isNotBlank() } ?: imageUrl
}

/**
 * The url a generated image is shown and preloaded with: its large rendition first.
 */
fun CreationImage?.getCreationImageUrl(): String? = this?.img.getLargeImageUrl()

/**
 * The stored key of a generated image, as the events report it.
 */
fun getImageUri(image: CreationImage?): String = image?.img?.imageUri ?: ""

/**
 * The image's middle rendition, or its plain url when the server gave no middle one.
 */
fun Image?.getMiddleImageUrl(): String? {
    this ?: return null
    return middleUrl?.takeIf { it.isNotBlank() } ?: imageUrl
}
