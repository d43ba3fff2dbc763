/*
 * Holds one tab bar entry and links it to a TabLayout tab by index. attachToTabLayout supplies the
 * layout and index, the select prop drives setSelect, and applySelection selects that tab. A
 * selection made before attaching is kept in pendingSelect and retried once by b().
 */
package com.bytedance.ies.xelement.viewpager.childitem

import android.content.Context
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.p
import com.zenlafen.tasm.behavior.u
import com.zenlafen.tasm.behavior.ui.UIGroup
import com.zenlafen.tasm.behavior.ui.view.a_2
import com.bytedance.ies.xelement.viewpager.OverflowLinearLayout

class LynxTabbarItem(context: LynxContext) : UIGroup<a_2>(context), u {

    private var tabIndex: Int? = null
    private var tab: TabLayout.Tab? = null
    private var tabView: View? = null
    private var selected = false
    private var tabLayout: TabLayout? = null
    /**
     * Set by each changed setSelect and cleared only in b(), so b() repeats the latest selection
     * once.
     */
    private var pendingSelect = false

    override fun createView(context: Context?): View {
        return createTabItemView(context)
    }

    protected open fun createTabItemView(context: Context?): a_2 {
        return a_2(context)
    }

    override fun onPropsUpdated() {
        super.onPropsUpdated()
        (this.mView.parent as? OverflowLinearLayout)?.setOverflow(getOverflow())
    }

    fun getTab() = tab
    fun getTabIndex() = tabIndex
    fun setTabView(tabView: View?) {
        this.tabView = tabView
    }

    fun setTab(tab: TabLayout.Tab?) {
        this.tab = tab
    }

    fun attachToTabLayout(tabIndex: Int, tabLayout: TabLayout) {
        this.tabIndex = tabIndex
        this.tabLayout = tabLayout
    }

    fun isSelected() = selected

    override fun b() {
        if (pendingSelect) {
            pendingSelect = false
            applySelection()
        }
    }

    @p(a = "select")
    fun setSelect(select: Boolean) {
        if (selected == select) {
            return
        }
        pendingSelect = true
        selected = select
        applySelection()
    }

    private fun applySelection() {
        // Only selecting is pushed to the layout. If selected is false, or there is no layout, no
        // index, or no tab at that index, nothing happens.
        if (selected) {
            tabLayout?.let { layout ->
                tabIndex?.let { index ->
                    layout.getTabAt(index)?.select()
                }
            }
        }
    }

    fun getTabView() = tabView

    companion object {
    }
}
