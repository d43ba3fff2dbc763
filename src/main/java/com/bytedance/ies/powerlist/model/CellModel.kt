package com.bytedance.ies.powerlist.model

/**
 * One row of a PowerList. The adapter diffs rows through these three checks: the same item, the
 * same contents, and the payload that a partial rebind gets.
 */
interface CellModel {
    fun areItemTheSame(other: CellModel): Boolean = this == other

    fun areContentsTheSame(other: CellModel): Boolean = this == other

    fun getChangePayload(other: CellModel): Any? = null
}
