package com.bytedance.flow.butterfly.livedatabus.d

import butterfly.api.common.artwork.kotlin.Artwork

/**
 * An artwork deleted on the server; its listeners match it by [artworkId].
 */
data class ArtworkDeletedEvent(val artwork: Artwork) {
    val artworkId: Long?
        get() = artwork.baseInfo?.artworkId
}
