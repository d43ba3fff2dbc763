/*
 * When invoked on a holder, registers CreationTabEntrancesAssem as its assem class and places it
 * in the entrances_container view.
 */
package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabEntrancesAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object CreationTabEntrancesAssemSetup : (UIContentAssemHolder) -> Unit {
    override fun invoke(uiContentAssem: UIContentAssemHolder) {
        uiContentAssem.assemClass(CreationTabEntrancesAssem::class)
        uiContentAssem.containerId(HomeResources.ViewIds.entrances_container)
    }
}
