package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.creation.tab.assem.CreationTabTitleBarData
import com.bytedance.assem.arch.core.h
import com.bytedance.assem.arch.extensions.b_2

class CreationTabHierarchySetup(
    private val fragment: CreationTabFragmentV2,
) : (h<b_2>) -> Unit {
    override fun invoke(hierarchyData: h<b_2>) {
        // A missing arguments bundle or a missing key both give false.
        hierarchyData.a(CreationTabTitleBarData(fragment.arguments?.getBoolean("show_in_home_tab", false) ?: false))
        hierarchyData.a("title_bar_data")
    }
}
