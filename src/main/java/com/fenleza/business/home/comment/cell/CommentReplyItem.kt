/*
 * List cell for one reply on an artwork, with an optional highlight flag, diffed like the
 * top-level comment cell.
 */
package com.fenleza.business.home.comment.cell

import butterfly.api.common.comment.kotlin.Reply
import com.bytedance.ies.powerlist.model.CellModel

data class CommentReplyItem(
    val artworkId: Long?,
    val reply: Reply?,
    val isHighlight: Boolean = false
) : CellModel {

    /**
     * Compares only like state, digg count and highlight; for another cell type, thatItem is null
     * and highlight comparison fails.
     */
    override fun areContentsTheSame(other: CellModel): Boolean {
        val thatItem = other as? CommentReplyItem
        return reply?.userDigg == thatItem?.reply?.userDigg
                && reply?.diggCount == thatItem?.reply?.diggCount
                && isHighlight == thatItem?.isHighlight
    }

    /**
     * Another cell type returns false; two replies with null ids still match.
     */
    override fun areItemTheSame(other: CellModel): Boolean {
        val thatItem = other as? CommentReplyItem ?: return false
        return reply?.id == thatItem.reply?.id
    }
}
