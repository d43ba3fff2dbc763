/*
 * Wraps one search history string as a list cell model; two items count as the same item, and as
 * having the same content, exactly when their strings are equal.
 */
package com.fenleza.business.home.search.keywords.history

import com.bytedance.ies.powerlist.model.CellModel

data class HistoryItem(val history: String) : CellModel {
    override fun areContentsTheSame(other: CellModel): Boolean {
        return other is HistoryItem && other.history == this.history
    }
    override fun areItemTheSame(other: CellModel): Boolean {
        val res = other is HistoryItem && other.history == this.history
        return res
    }
}
