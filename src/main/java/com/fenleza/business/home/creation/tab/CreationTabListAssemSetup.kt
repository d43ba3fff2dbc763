package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabListAssem
import com.bytedance.assem.arch.core.v

internal object CreationTabListAssemSetup : (v) -> Unit {
    override fun invoke(uiContentAssem: v) {
        // Binds CreationTabListAssem to the list_container view id.
        uiContentAssem.a(CreationTabListAssem::class)
        uiContentAssem.a(HomeResources.ViewIds.list_container)
    }
}
