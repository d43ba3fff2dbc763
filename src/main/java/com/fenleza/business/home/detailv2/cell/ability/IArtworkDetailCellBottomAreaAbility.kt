/*
 * Ability component contract for toggling a bottom area's visibility and setting its nullable
 * title.
 */
package com.fenleza.business.home.detailv2.cell.ability

import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailCellBottomAreaAbility : AbilityComponent {
    fun setBottomVisible(visible: Boolean)
    fun setBottomTitle(title: String?)
}
