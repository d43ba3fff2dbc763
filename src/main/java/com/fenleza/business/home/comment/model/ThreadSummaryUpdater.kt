/*
 * Runs an optional callback on the list, then refreshes one comment's reply-expand cell with the
 * new cursor, the retain count and the latest reply, clearing its loading flag.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentReplyExpandItem
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.bytedance.ies.powerlist.model.CellModel

internal class ThreadSummaryUpdater(
    private val callback: ((MutableList<CellModel>) -> Unit)?,
    private val model: CommentListViewModel,
    private val commentId: Long?,
    private val replyCursor: Int?,
    private val retainCount: Int?
) {
    fun updateThreadSummary(list: MutableList<CellModel>) {
        // The callback runs first so that the lookups below see any replies it added.
        callback?.invoke(list)
        val indexToUpdate =
            CommentListViewModel.findReplyExpandIndex(model, list, commentId)
        val expand = list.getOrNull(indexToUpdate) as? CommentReplyExpandItem ?: return
        // the last loaded reply of this comment
        val reply =
            list.findLast { it is CommentReplyItem && it.reply?.replyToCommentId == commentId }
        // A null cursor or retain count becomes 0, and with no loaded reply the cell's reply
        // becomes null.
        list[indexToUpdate] = expand.copy(
            replyCursor = replyCursor ?: 0,
            retainCount = retainCount ?: 0,
            isLoading = false,
            reply = (reply as? CommentReplyItem)?.reply
        )
    }
}
