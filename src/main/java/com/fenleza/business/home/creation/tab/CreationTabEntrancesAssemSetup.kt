package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabEntrancesAssem
import com.bytedance.assem.arch.core.v

internal object CreationTabEntrancesAssemSetup : (v) -> Unit {
    override fun invoke(uiContentAssem: v) {
        // Binds CreationTabEntrancesAssem to the entrances_container view id.
        uiContentAssem.a(CreationTabEntrancesAssem::class)
        uiContentAssem.a(HomeResources.ViewIds.entrances_container)
    }
}
