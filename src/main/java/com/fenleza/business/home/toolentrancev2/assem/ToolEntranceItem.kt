/*
 * Cell model for one tool button: its entrance id, label text and drawable resource id. equals and
 * hashCode use all three fields. Both PowerList comparison methods return false for any pair, so
 * even equal items count as differing there.
 */
package com.fenleza.business.home.toolentrancev2.assem

import com.bytedance.ies.powerlist.model.CellModel

class ToolEntranceItem(
    val entranceId: String,
    val buttonText: String,
    val buttonIcon: Int
) : CellModel {

    override fun areContentsTheSame(other: CellModel): Boolean  = false

    override fun areItemTheSame(other: CellModel): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolEntranceItem) return false

        if (entranceId != other.entranceId) return false
        if (buttonText != other.buttonText) return false
        if (buttonIcon != other.buttonIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entranceId.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + buttonIcon
        return result
    }

    override fun toString(): String {
        return "HomeToolEntranceV2Item(entranceId=$entranceId, buttonText=$buttonText, buttonIcon=$buttonIcon)"
    }
}
