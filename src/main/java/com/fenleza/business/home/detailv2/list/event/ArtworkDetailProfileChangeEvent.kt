package com.fenleza.business.home.detailv2.list.event

import com.bytedance.flow.butterfly.feed.cell.ArtworkItem

/**
 * Carries a scene string and an artwork item, both possibly null.
 */
data class ArtworkDetailProfileChangeEvent(val scene: String?, val item: ArtworkItem?)
