/*
 * Keeps a reply response, its comment id and the view model, then passes them with a caller's list
 * to the view model's applyReplyResponse.
 */
package com.fenleza.business.home.comment.model

import butterfly.api.community.interaction.kotlin.ReplyListResponse
import com.bytedance.ies.powerlist.model.CellModel

internal class ApplyReplyResponse(
    private val model: CommentListViewModel,
    private val commentId: Long?,
    private val response: ReplyListResponse
) {
    fun dismissReplyLoading(list: MutableList<CellModel>) {
        CommentListViewModel.applyReplyResponse(model, list, commentId, response)
    }
}
