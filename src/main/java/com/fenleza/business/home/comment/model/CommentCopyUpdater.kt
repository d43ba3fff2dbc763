/*
 * Writes a like status into the matching cell of a comment list, replacing that cell with a copy
 * that has the new like flag and count. The id is looked up first among top-level comments and
 * then among replies, and the cell at the found position is replaced.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.bytedance.flow.butterfly.social.interactive.CommentLikeStatus
import com.bytedance.ies.powerlist.model.CellModel

internal class CommentCopyUpdater(
    private val model: CommentListViewModel,
    private val status: CommentLikeStatus
) {
    fun applyOwnCopyUpdate(list: MutableList<CellModel>) {
        var index = CommentListViewModel.findCommentIndex(model, list, status.commentId)
        val replyIndex = CommentListViewModel.findReplyIndex(model, list, status.commentId)
        // not a top-level comment, fall back to the reply position
        if (index < 0) index = replyIndex
        // If neither lookup finds the id, getOrNull returns null for the negative index and the
        // else branch leaves the list unchanged. A missing like count becomes 0.
        val cell = list.getOrNull(index)
        when (cell) {
            is CommentPrimaryItem -> cell.copy(
                comment = cell.comment?.copy(
                    userDigg = status.like, likeCount = status.likeCount ?: 0
                )
            )
            is CommentReplyItem -> cell.copy(
                reply = cell.reply?.copy(
                    userDigg = status.like, diggCount = status.likeCount ?: 0
                )
            )
            else -> return
        }.let { list[index] = it }
    }
}
