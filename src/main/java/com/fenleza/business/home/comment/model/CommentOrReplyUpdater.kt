/*
 * Clears the highlight flag on one cell of a comment list: the top-level comment found by
 * commentId, or else the reply found by replyId.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.bytedance.ies.powerlist.model.CellModel

internal class CommentOrReplyUpdater(
    private val model: CommentListViewModel,
    private val commentId: Long?,
    private val replyId: Long?
) {
    fun updateCommentOrReplyAt(list: MutableList<CellModel>) {
        var indexToUpdate = CommentListViewModel.findCommentIndex(model, list, commentId)
        var cellToUpdate = list.getOrNull(indexToUpdate)
        val comment = cellToUpdate as? CommentPrimaryItem
        if (comment != null) {
            list[indexToUpdate] = comment.copy(
                isHighlight = false
            )
            // Returning here means a matching top-level comment wins and the reply is never looked
            // up.
            return
        }

        indexToUpdate = CommentListViewModel.findReplyIndex(model, list, replyId)
        cellToUpdate = list.getOrNull(indexToUpdate)
        val reply = cellToUpdate as? CommentReplyItem
        // If neither id is found, the list stays as it was.
        if (reply != null) {
            list[indexToUpdate] = reply.copy(
                isHighlight = false
            )
        }
    }
}
