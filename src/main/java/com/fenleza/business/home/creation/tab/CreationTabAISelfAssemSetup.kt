/*
 * When invoked on a holder, registers CreationTabAISelfAssem as its assem class and places it in
 * the ai_self_container view.
 */
package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabAISelfAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object CreationTabAISelfAssemSetup : (UIContentAssemHolder) -> Unit {
    override fun invoke(uiContentAssem: UIContentAssemHolder) {
        uiContentAssem.assemClass(CreationTabAISelfAssem::class)
        uiContentAssem.containerId(HomeResources.ViewIds.ai_self_container)
    }
}
