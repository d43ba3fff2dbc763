/*
 * Declares the comment input ability, which opens, closes or clears the input and reports its
 * mode.
 */
package com.fenleza.business.home.comment.ability

import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.flow.butterfly.input.KeyBoardType

interface CommentInputAbility : AbilityComponent {

    /**
     * Every argument has a default, so a bare call opens the plain keyboard without photo media.
     */
    fun showInput(
        commentType: Long? = null,
        resourceId: Long? = null,
        contentId: String? = null,
        keyBoardType: KeyBoardType = KeyBoardType.KeyBoard,
        needShowPhotoMedia: Boolean = false
    )

    fun hideInput()

    fun getInputMode(): Int

    fun clearInput()
}
