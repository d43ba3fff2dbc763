package com.fenleza.business.home.search.result.tabs.artwork

import com.fenleza.business.home.HomeResources
import com.bytedance.assem.arch.core.UIContentAssemHolder

/**
 * Binds SearchArtworkResultListAssem into the home content container view.
 */
private object UiContentAssemConfig : (UIContentAssemHolder) -> Unit {
    private fun configure(uiContentAssem: UIContentAssemHolder) {
        uiContentAssem.bindAssem(SearchArtworkResultListAssem::class)
        uiContentAssem.bindContainer(HomeResources.ViewIds.contentContainer)
    }

    override fun invoke(uiContentAssem: UIContentAssemHolder) = configure(uiContentAssem)
}
