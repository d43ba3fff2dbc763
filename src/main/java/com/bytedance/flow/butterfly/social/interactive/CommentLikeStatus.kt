/*
 * Holds a comment's like state for an artwork, with an optional count, user, error code and
 * request context.
 */
package com.bytedance.flow.butterfly.social.interactive

data class CommentLikeStatus(
        val artworkId: Long,
        val commentId: Long,
        val like: Boolean,
        val likeCount: Long? = null,
        val userId: Long? = null,
        val errorCode: Int? = null,
        val mobPageName: String? = null,
        val recommendFrom: String? = null,
        val reqId: String? = null,
        val templateId: Long? = null
)
