package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabTitleBarAssem
import com.bytedance.assem.arch.core.v

internal object CreationTabTitleBarAssemSetup : (v) -> Unit {
    override fun invoke(uiContentAssem: v) {
        // Binds CreationTabTitleBarAssem to the title_bar_container view id.
        uiContentAssem.a(CreationTabTitleBarAssem::class)
        uiContentAssem.a(HomeResources.ViewIds.title_bar_container)
    }
}
