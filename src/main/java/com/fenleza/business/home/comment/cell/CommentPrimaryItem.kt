/*
 * List cell for one top-level comment on an artwork, with an optional highlight flag; the list
 * diff uses its two checks to decide reuse and redraw.
 */
package com.fenleza.business.home.comment.cell

import butterfly.api.common.comment.kotlin.Comment
import com.bytedance.ies.powerlist.model.CellModel

data class CommentPrimaryItem(
    val artworkId: Long?,
    val comment: Comment?,
    val isHighlight: Boolean = false
) : CellModel {

    /**
     * Only like state, like count and highlight are compared, so other comment changes alone don't
     * trigger a redraw.
     */
    override fun areContentsTheSame(other: CellModel): Boolean {
        val thatItem = other as? CommentPrimaryItem
        return comment?.userDigg == thatItem?.comment?.userDigg
                && comment?.likeCount == thatItem?.comment?.likeCount
                && isHighlight == thatItem?.isHighlight
    }

    /**
     * Two items whose comments are both null count as the same item.
     */
    override fun areItemTheSame(other: CellModel): Boolean {
        val thatItem = other as? CommentPrimaryItem
        return comment?.id == thatItem?.comment?.id
    }
}
