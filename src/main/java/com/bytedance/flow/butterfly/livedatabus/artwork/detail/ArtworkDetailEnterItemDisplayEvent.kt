/*
 * Data class whose two fields both default to null, so either may be omitted.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork.detail

data class ArtworkDetailEnterItemDisplayEvent(
    val activityStr: String? = null,
    val userId: Long? = null
)
