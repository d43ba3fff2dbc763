/*
 * Declares one ability that other components call to show or hide the comment header.
 */
package com.fenleza.business.home.comment.ability

import com.bytedance.assem.provider.AbilityComponent

interface CommentHeaderAbility : AbilityComponent {

    fun setHeaderVisible(visible: Boolean)
}
