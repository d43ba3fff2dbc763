/*
 * When invoked, stores a CreationTabTitleBarData built from the fragment's "show_in_home_tab"
 * argument under the name "title_bar_data"; a missing bundle or key yields false.
 */
package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.creation.tab.assem.CreationTabTitleBarData
import com.bytedance.assem.arch.core.NamedDataHolder
import com.bytedance.assem.arch.extensions.AssemHierarchyData

class CreationTabHierarchySetup(
    private val fragment: CreationTabFragmentV2,
) : (NamedDataHolder<AssemHierarchyData>) -> Unit {
    override fun invoke(hierarchyData: NamedDataHolder<AssemHierarchyData>) {
        hierarchyData.data = CreationTabTitleBarData(fragment.arguments?.getBoolean("show_in_home_tab", false) ?: false)
        hierarchyData.setName("title_bar_data")
    }
}
