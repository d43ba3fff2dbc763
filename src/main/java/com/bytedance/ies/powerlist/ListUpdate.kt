package com.bytedance.ies.powerlist

import com.bytedance.ies.powerlist.model.CellModel

/**
 * One change of a ListState: the rows after it, and whether they replaced the whole list.
 */
data class ListUpdate(val items: List<CellModel>, val isRefresh: Boolean)
