package com.bytedance.flow.butterfly.utils

import butterfly.api.common.artwork.kotlin.Artwork

/** How many times others made the same picture from this artwork. */
fun Artwork.getDoSameCount2(): Long = relationInfo.doSameCount
