package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabAISelfAssem
import com.bytedance.assem.arch.core.v

internal object CreationTabAISelfAssemSetup : (v) -> Unit {
    override fun invoke(uiContentAssem: v) {
        // Binds CreationTabAISelfAssem to the ai_self_container view id.
        uiContentAssem.a(CreationTabAISelfAssem::class)
        uiContentAssem.a(HomeResources.ViewIds.ai_self_container)
    }
}
