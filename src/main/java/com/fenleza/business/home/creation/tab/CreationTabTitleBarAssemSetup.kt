/*
 * When invoked on a holder, registers CreationTabTitleBarAssem as its assem class and places it in
 * the title_bar_container view.
 */
package com.fenleza.business.home.creation.tab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.assem.CreationTabTitleBarAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object CreationTabTitleBarAssemSetup : (UIContentAssemHolder) -> Unit {
    override fun invoke(uiContentAssem: UIContentAssemHolder) {
        uiContentAssem.assemClass(CreationTabTitleBarAssem::class)
        uiContentAssem.containerId(HomeResources.ViewIds.title_bar_container)
    }
}
