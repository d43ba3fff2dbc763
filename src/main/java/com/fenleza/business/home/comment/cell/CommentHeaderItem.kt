package com.fenleza.business.home.comment.cell

import com.bytedance.ies.powerlist.b.a_2

data class CommentHeaderItem(
    val commentCount: Int
): a_2 {

    /**
     * Identity is the count itself, so a new count counts as a different item.
     */
    override fun areItemTheSame(other: a_2): Boolean {
        return areContentsTheSame(other)
    }

    override fun areContentsTheSame(other: a_2): Boolean {
        if (other !is CommentHeaderItem) {
            return false
        }
        return commentCount == other.commentCount
    }
}
