/*
 * Configures the given UI content holder by setting its assem class and the id of its container
 * view. invoke forwards to configure, which makes both calls on that holder.
 */
package com.fenleza.business.home.search.result.tabs.artwork

import com.fenleza.business.home.HomeResources
import com.bytedance.assem.arch.core.UIContentAssemHolder

/**
 * Binds SearchArtworkResultListAssem into the artwork tab's list container.
 */
internal object UiContentAssemConfig : (UIContentAssemHolder) -> Unit {
    private fun configure(uiContentAssem: UIContentAssemHolder) {
        uiContentAssem.assemClass(SearchArtworkResultListAssem::class)
        uiContentAssem.containerId(HomeResources.ViewIds.artworkResultListContainer)
    }

    override fun invoke(uiContentAssem: UIContentAssemHolder) = configure(uiContentAssem)
}
