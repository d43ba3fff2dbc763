/*
 * Keeps one process-wide map from each reply's replyToCommentId to its Comment. The put extension
 * stores an entry and may store null, and the get extension looks it up.
 */
package com.bytedance.flow.butterfly.utils

import butterfly.api.common.comment.kotlin.Comment
import butterfly.api.common.comment.kotlin.Reply

private val commentCache = mutableMapOf<Long, Comment?>()

fun Reply.getCommentForReply(): Comment? = this.run {
    commentCache[this.replyToCommentId]
}

fun Reply.putCommentForReply(comment: Comment?): Unit = this.run {
    commentCache[this.replyToCommentId] = comment
}
