/*
 * Carries one step of a comment transition (Start, Update or End), with optional ids, exit flag
 * and parameters.
 */
package com.fenleza.business.home.comment.anim

data class CommentTransitionEvent(
    val type: Type,
    val artworkId: Long?,
    val resourceId: Long?,
    val isCommentExit: Boolean? = null,
    val params: CommentTransitionParams? = null
) {

    enum class Type {
        Start,
        Update,
        End
    }
}
