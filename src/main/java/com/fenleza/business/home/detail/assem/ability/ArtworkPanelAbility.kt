/*
 * Declares the show, hide and refresh operations and the panel and action view accessors for an
 * artwork detail entry panel.
 */
package com.fenleza.business.home.detail.assem.ability

import android.view.View

import com.bytedance.assem.provider.AbilityComponent

/**
 * 作品详情页 入口面板ability
 */
interface ArtworkPanelAbility : AbilityComponent {

    fun showPanel()

    fun hidePanel()

    fun refreshPanel()

    fun getPanelView(): View?

    fun getActionView(): View?
}
