/*
 * List cell linked to one comment by commentId, carrying a reply cursor, a retained count, a
 * loading flag and the related comment and reply.
 */
package com.fenleza.business.home.comment.cell

import butterfly.api.common.comment.kotlin.Comment
import butterfly.api.common.comment.kotlin.Reply
import com.bytedance.ies.powerlist.model.CellModel

data class CommentReplyExpandItem(
    val commentId: Long?,
    val replyCursor: Int,
    val retainCount: Int,
    val isLoading: Boolean,
    val comment: Comment?,
    val reply: Reply?
) : CellModel {

    /**
     * Only retainCount and isLoading are compared, so a new cursor, comment or reply alone doesn't
     * mark the cell changed; another cell type returns false.
     */
    override fun areContentsTheSame(other: CellModel): Boolean {
        val thatItem = other as? CommentReplyExpandItem ?: return false
        return retainCount == thatItem.retainCount
                && isLoading == thatItem.isLoading
    }

    /**
     * Keyed by commentId alone, so two cells for the same comment, or with null ids, match.
     */
    override fun areItemTheSame(other: CellModel): Boolean {
        val thatItem = other as? CommentReplyExpandItem ?: return false
        return commentId == thatItem.commentId
    }
}
