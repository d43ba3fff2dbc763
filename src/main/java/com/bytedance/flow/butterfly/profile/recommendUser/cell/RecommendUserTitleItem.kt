/*
 * A list cell model for a title row; identity, content comparison, equality and hash all depend
 * only on its nullable text, so two titles with equal text count as the same item.
 */
package com.bytedance.flow.butterfly.profile.recommendUser.cell

import com.bytedance.ies.powerlist.model.CellModel

class RecommendUserTitleItem(
    val text: String? = null
) : CellModel {

    override fun areItemTheSame(other: CellModel): Boolean {
        return text == (other as? RecommendUserTitleItem)?.text
    }

    override fun areContentsTheSame(other: CellModel): Boolean {
        return text == (other as? RecommendUserTitleItem)?.text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecommendUserTitleItem) return false

        if (text != other.text) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // For a null text, Kotlin's nullable hashCode extension returns 0, which keeps hashCode
        // consistent with equals when both texts are null.
        return text.hashCode()
    }

    override fun toString(): String {
        return "RecUserTitleItem(text=$text)"
    }
}
