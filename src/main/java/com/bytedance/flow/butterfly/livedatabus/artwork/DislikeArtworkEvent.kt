/*
 * Data class wrapping a single nullable artwork id, compared by value.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork

data class DislikeArtworkEvent(
    val artworkId: Long?
)
