/*
 * When invoked on a holder, registers CreationTabListAssem as its assem class and places it in the
 * list_container view.
 */
package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabListAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object CreationTabListAssemSetup : (UIContentAssemHolder) -> Unit {
    override fun invoke(uiContentAssem: UIContentAssemHolder) {
        uiContentAssem.assemClass(CreationTabListAssem::class)
        uiContentAssem.containerId(HomeResources.ViewIds.list_container)
    }
}
