package com.bytedance.flow.butterfly.livedatabus.d

import butterfly.api.common.artwork.kotlin.Artwork

/**
 * An artwork whose state changed on the server (posted with the newly published artwork after a
 * reply is published); its listeners match it by [artworkId].
 */
data class ArtworkDeletedEvent(val artwork: Artwork) {
    val artworkId: Long?
        get() = artwork.baseInfo?.artworkId
}
