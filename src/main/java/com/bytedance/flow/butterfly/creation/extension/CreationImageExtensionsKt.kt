package com.bytedance.flow.butterfly.creation.extension

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.common.resource.kotlin.ResourceType

/** A created image whose resource is a video (reported as image type 2; a plain image is 1). */
fun CreationImage?.isAlternateImage(): Boolean = this?.resourceType == ResourceType.Video
