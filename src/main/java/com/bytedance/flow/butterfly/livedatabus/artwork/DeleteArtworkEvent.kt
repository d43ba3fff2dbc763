/*
 * Data class holding one artwork id, which may be null.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork

data class DeleteArtworkEvent(
    val artworkId: Long?
)
