/*
 * Ability component contract that exposes a nullable container and lets callers set a top inset,
 * toggle interaction and reset state.
 */
package com.fenleza.business.home.detailv2.cell.ability

import android.view.ViewGroup
import com.bytedance.assem.provider.AbilityComponent

interface IArtworkDetailCellAbility : AbilityComponent {
    val container: ViewGroup?
    fun setTopInset(inset: Int)
    fun setInteractive(mAllowInteraction: Boolean)
    fun reset()
}
