/*
 * Wraps one suggestion string as a list cell model, and both comparisons return false for any
 * other cell.
 */
package com.fenleza.business.home.search.keywords.recommend

import com.bytedance.ies.powerlist.model.CellModel

data class RecommendItem(
    val suggestion: String
) : CellModel {
    override fun areItemTheSame(other: CellModel): Boolean {
        return false
    }

    override fun areContentsTheSame(other: CellModel): Boolean {
        return false
    }
}
