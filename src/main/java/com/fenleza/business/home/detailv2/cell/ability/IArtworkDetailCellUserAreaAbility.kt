/*
 * Ability component contract that only toggles the bottom visibility of the user area.
 */
package com.fenleza.business.home.detailv2.cell.ability

import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailCellUserAreaAbility : AbilityComponent {
    fun setBottomVisible(visible: Boolean)
}
