/*
 * Header cell holding only the comment count.
 */
package com.fenleza.business.home.comment.cell

import com.bytedance.ies.powerlist.model.CellModel

data class CommentHeaderItem(
    val commentCount: Int
): CellModel {

    /**
     * Identity reuses the content check, so a changed count yields a different item rather than an
     * updated one.
     */
    override fun areItemTheSame(other: CellModel): Boolean {
        return areContentsTheSame(other)
    }

    override fun areContentsTheSame(other: CellModel): Boolean {
        if (other !is CommentHeaderItem) {
            return false
        }
        return commentCount == other.commentCount
    }
}
