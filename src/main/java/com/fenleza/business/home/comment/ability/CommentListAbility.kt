/*
 * Declares the scrolling operations that other components can run on the comment list.
 */
package com.fenleza.business.home.comment.ability

import com.bytedance.assem.provider.AbilityComponent

interface CommentListAbility : AbilityComponent {

    fun scrollToTop()

    fun scrollToPosition(position: Int)

    fun scrollTopPosition(position: Int, smooth: Boolean = false)
}
