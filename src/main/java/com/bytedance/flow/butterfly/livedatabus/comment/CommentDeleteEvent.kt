/*
 * Data class holding one comment id, which may be null.
 */
package com.bytedance.flow.butterfly.livedatabus.comment

data class CommentDeleteEvent(val commentId: Long?)
