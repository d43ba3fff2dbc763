/*
 * Data class with one nullable artwork id; equals compares it.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork

data class ReportArtworkEvent(
    val artworkId: Long?
)
