/*
 * For a block-user event, calls setHighlight with false for each comment and each reply in the
 * list whose author id equals the event's user id. Matches are collected into separate lists
 * first, so changes that setHighlight makes to the list cannot disturb the filtering.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.ies.powerlist.model.CellModel

internal class OwnCommentsSync(
    private val blockUserEvent: BlockUserEvent,
    private val model: CommentListViewModel
) {
    fun updateOwnCommentsAndReplies(list: MutableList<CellModel>) {
        // comments and replies written by the user from the event
        val ownComments = list.filterIsInstance<CommentPrimaryItem>()
            .filter { it.comment?.userInfo?.userId == blockUserEvent.userId }
        ownComments.forEach {
            CommentListViewModel.setHighlight(model, list, it.comment?.id, false)
        }

        // Replies are filtered on their own because their id and author sit under reply, not under
        // comment.
        val ownReplies = list.filterIsInstance<CommentReplyItem>()
            .filter { it.reply?.userInfo?.userId == blockUserEvent.userId }
        ownReplies.forEach {
            CommentListViewModel.setHighlight(model, list, it.reply?.id, false)
        }
    }
}
