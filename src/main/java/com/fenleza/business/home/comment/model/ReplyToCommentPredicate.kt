/*
 * True only for a reply cell whose replyToCommentId equals the held id; a null reply matches a
 * null id.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.bytedance.ies.powerlist.model.CellModel

internal class ReplyToCommentPredicate(private val id: Long?) {

    fun isReplyToComment(it: CellModel): Boolean {
        if (it !is CommentReplyItem) return false
        return it.reply?.replyToCommentId == id
    }
}
