/*
 * One artwork cell at an index within a block; the diff callback treats two cells as the same when
 * both the artwork id and fakeId match.
 */
package com.fenleza.business.home.creation.tab.item

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.ies.powerlist.model.CellModel

data class CreationUGCTemplateItem(
    val index: Int,
    val blockId: Long,
    val artwork: Artwork,
    val isFakeInsert: Boolean = false,
    var publishCelebrateAnimationEnable: Boolean = false,
    val fakeId: String? = null,
) : CreationItem, CellModel
