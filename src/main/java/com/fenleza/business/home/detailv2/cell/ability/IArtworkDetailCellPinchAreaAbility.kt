/*
 * Ability component contract that returns a `Boolean` from `getCaptionHeight` and can reset pinch
 * state.
 */
package com.fenleza.business.home.detailv2.cell.ability

import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailCellPinchAreaAbility : AbilityComponent {

    fun getCaptionHeight() : Boolean

    fun resetPinch()

}
