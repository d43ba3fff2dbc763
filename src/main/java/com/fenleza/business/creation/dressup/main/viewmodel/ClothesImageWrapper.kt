package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.resource.kotlin.Image

/**
 * isFromTemplate is true only for images built from remoteImage.
 */
class ClothesImageWrapper(
    val image: Image,
    val isFromTemplate: Boolean
)
