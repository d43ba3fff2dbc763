package com.bytedance.ies.xelement.viewpager

import android.content.Context
import com.bytedance.ies.xelement.viewpager.childitem.LynxTabbarItem
import com.google.android.material.tabs.TabLayout
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.UIGroup

/** The x-tabbar element: each x-tabbar-item child is a tab, shown by the item's own view. */
class LynxTabBarView(context: LynxContext) : UIGroup<TabLayout>(context) {

    override fun createView(context: Context?): TabLayout = TabLayout(context!!).apply {
        tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun insertChild(child: LynxBaseUI, index: Int) {
        if (child !is LynxTabbarItem) {
            super.insertChild(child, index)
            return
        }
        // the item's view goes into its tab, not straight into the tab layout
        mChildren.add(index, child)
        val itemView = child.view
        val tab = mView.newTab().setCustomView(itemView)
        mView.addTab(tab, index, false)
        child.setTab(tab)
        child.setTabView(itemView)
        for (i in 0 until mChildren.size) {
            (mChildren[i] as? LynxTabbarItem)?.attachToTabLayout(i, mView)
        }
        if (child.isSelected()) tab.select()
    }

    override fun removeChild(child: LynxBaseUI) {
        if (child is LynxTabbarItem && mChildren.remove(child)) {
            child.getTab()?.let { mView.removeTab(it) }
            return
        }
        super.removeChild(child)
    }
}
