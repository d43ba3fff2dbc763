package com.fenleza.business.profile.notice

import com.bytedance.assem.provider.AbilityComponent

interface NoticeInputAbility : AbilityComponent {

    /**
     * Every argument defaults to null, so callers pass only the ids they have.
     */
    fun showInput(
        targetId: Long? = null,
        replyId: Long? = null,
        commentId: Long? = null,
        hint: String? = null,
        onShown: (() -> Unit)? = null
    )

    fun setTargetId(targetId: Long?)

    fun clearInput()
}
