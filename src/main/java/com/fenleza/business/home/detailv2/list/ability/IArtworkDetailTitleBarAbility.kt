/*
 * Declares the title bar ability: resetting its state and setting its visibility.
 */
package com.fenleza.business.home.detailv2.list.ability

import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailTitleBarAbility: AbilityComponent {
    // 重置标题栏状态
    fun resetTitleBar()
    // 设置标题栏可见性
    fun setTitleBarVisible(visible: Boolean)
}
