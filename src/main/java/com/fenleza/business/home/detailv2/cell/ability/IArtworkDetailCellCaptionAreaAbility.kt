/*
 * Ability component contract that reports a caption height as an `Int` and toggles bottom
 * visibility.
 */
package com.fenleza.business.home.detailv2.cell.ability

import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailCellCaptionAreaAbility : AbilityComponent {

    fun getCaptionHeight() : Int

    fun setBottomVisible(visible: Boolean)
}
