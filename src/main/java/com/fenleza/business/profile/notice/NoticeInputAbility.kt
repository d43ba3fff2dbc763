/*
 * Declares an ability to open a notice input with optional artwork, comment, reply and nickname
 * context, set a target id, and clear the input.
 */
package com.fenleza.business.profile.notice

import com.bytedance.assem.provider.AbilityComponent

interface NoticeInputAbility : AbilityComponent {

    fun showInput(
        artworkId: Long? = null,
        commentId: Long? = null,
        replyId: Long? = null,
        nickname: String? = null,
        onSent: (() -> Unit)? = null
    )

    fun setTargetId(targetId: Long?)

    fun clearInput()
}
