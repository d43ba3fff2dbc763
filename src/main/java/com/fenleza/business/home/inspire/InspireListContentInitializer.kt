/*
 * Configures the holder to build InspireListAssem and place it in the content container view from
 * HomeResources.
 */
package com.fenleza.business.home.inspire

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.inspire.assem.InspireListAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object InspireListContentInitializer : (UIContentAssemHolder) -> Unit {

    override fun invoke(holder: UIContentAssemHolder) {
        holder.assemClass(InspireListAssem::class)
        holder.containerId(HomeResources.ViewIds.contentContainer)
    }
}
