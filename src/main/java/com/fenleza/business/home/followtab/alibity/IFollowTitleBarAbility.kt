package com.fenleza.business.home.followtab.alibity

import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.provider.AbilityComponent

/**
 * 关注tab的标题能力
 */
interface IFollowTitleBarAbility : AbilityComponent {
    /**
     * 是否透明导航栏效果
     */
    fun isTransparent(): Boolean

    /**
     * 是否可见
     */
    fun isVisible(): Boolean

    /**
     * 设置导航栏背景
     */
    fun setBackground(background: Image)

    /**
     * 隐藏标题栏
     */
    fun hide()
}
