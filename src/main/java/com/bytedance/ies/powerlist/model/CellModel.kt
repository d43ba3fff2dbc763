package com.bytedance.ies.powerlist.model

import com.bytedance.tiktok.proxy.ProxyItem

/**
 * One row of a PowerList, the item its cell's proxy holds. The adapter diffs rows through these
 * three checks: the same item, the same contents, and the payload that a partial rebind gets.
 */
interface CellModel : ProxyItem {
    fun areItemTheSame(other: CellModel): Boolean = this == other

    fun areContentsTheSame(other: CellModel): Boolean = this == other

    fun getChangePayload(other: CellModel): Any? = null
}
