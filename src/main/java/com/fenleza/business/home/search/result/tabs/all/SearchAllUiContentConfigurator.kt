/*
 * Sets up the UI content holder so that it renders SearchAllResultListAssem inside the container
 * view whose id is given here.
 */
package com.fenleza.business.home.search.result.tabs.all

import com.fenleza.business.home.HomeResources
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object SearchAllUiContentConfigurator : (UIContentAssemHolder) -> Unit {
    override fun invoke(uiContentAssem: UIContentAssemHolder) {
        uiContentAssem.assemClass(SearchAllResultListAssem::class)
        uiContentAssem.containerId(HomeResources.ViewIds.gw)
    }
}
