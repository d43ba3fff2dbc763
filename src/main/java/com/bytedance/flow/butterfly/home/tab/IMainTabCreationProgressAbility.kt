/*
 * Ability for creation progress on a main tab: binds a tab to its item, sets its integer progress,
 * attaches a source animation, toggles the display and exposes record status.
 */
package com.bytedance.flow.butterfly.home.tab

import butterfly.api.aigc.creation.kotlin.RecordStatus
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.provider.AbilityComponent
import com.google.android.material.tabs.TabLayout

interface IMainTabCreationProgressAbility : AbilityComponent {
    val recordStatus: RecordStatus?

    fun setTabProgress(tab: TabLayout.Tab, progress: Int)
    fun bindTab(tab: TabLayout.Tab, item: MainTabItem)

    fun bindSourceAnim(sourceAnimElement: SourceAnimElement?)

    fun showProgress()

    fun hideProgress()
}
