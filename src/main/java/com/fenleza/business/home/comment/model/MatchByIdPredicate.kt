/*
 * True for a reply-expand cell whose commentId equals the held id; two null ids also count as
 * equal.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentReplyExpandItem
import com.bytedance.ies.powerlist.model.CellModel

internal class MatchByIdPredicate(private val id: Long?) {
    fun matchesCommentId(it: CellModel): Boolean =
        it is CommentReplyExpandItem && it.commentId == id
}
