/*
 * List cell pairing a creation brief with a showDate flag that defaults to true; identity and
 * content checks both use full data-class equality.
 */
package com.fenleza.business.profile.record.listv2.cell

import butterfly.api.aigc.creation.kotlin.CreationWorkBrief
import com.bytedance.ies.powerlist.model.CellModel

data class ProfileHistoryListItem(
    val creationBriefData: CreationWorkBrief,
    val showDate: Boolean = true
) : CellModel {

    override fun areContentsTheSame(other: CellModel): Boolean {
        return other == this
    }

    override fun areItemTheSame(other: CellModel): Boolean {
        return other == this
    }
}
