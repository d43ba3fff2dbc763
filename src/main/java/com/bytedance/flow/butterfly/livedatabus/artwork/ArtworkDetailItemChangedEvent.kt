/*
 * Immutable holder of four values; all but the Boolean flag may be null, and equals compares all
 * four.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork

import com.bytedance.ies.powerlist.model.CellModel

data class ArtworkDetailItemChangedEvent(
    val sourcePage: String?,
    val feedAssemId: String?,
    val curItem: CellModel?,
    val isFirstArtworkForStandaloneMode: Boolean
)
