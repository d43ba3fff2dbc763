/*
 * Ability component contract with a `getCaptionHeight` call that returns nothing, plus a
 * bottom-visibility toggle.
 */
package com.fenleza.business.home.detailv2.cell.ability

import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailCellInteractionAreaAbility : AbilityComponent {

    fun getCaptionHeight()

    fun setBottomVisible(visible: Boolean)
}
