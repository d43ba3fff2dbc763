/*
 * Tests whether a list cell is a CommentHeaderItem, the cell built from the comment count.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentHeaderItem
import com.bytedance.ies.powerlist.model.CellModel

internal object CountHeaderPredicate {
    fun isCountHeader(it: CellModel): Boolean = it is CommentHeaderItem
}
