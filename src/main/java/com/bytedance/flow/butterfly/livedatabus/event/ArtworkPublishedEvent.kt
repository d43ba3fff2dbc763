package com.bytedance.flow.butterfly.livedatabus.event

import butterfly.api.common.artwork.kotlin.Artwork

/** Posted once an artwork is published, with the artwork the server gave back. */
data class ArtworkPublishedEvent(val artwork: Artwork)
