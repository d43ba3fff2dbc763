/*
 * Image input holding optional remote and local images plus reference images.
 */
package com.bytedance.flow.butterfly.creation.arch.input

import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.Image

data class InputImage(
    val remoteImage: Image?,
    val localImage: Image?,
    val refImages: List<ReferenceImage>?,
)
