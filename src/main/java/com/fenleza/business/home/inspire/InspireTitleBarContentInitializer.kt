/*
 * Configures the holder to build InspireTitleBarAssem and place it in the same content container
 * view that the list content uses.
 */
package com.fenleza.business.home.inspire

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.inspire.assem.InspireTitleBarAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object InspireTitleBarContentInitializer : (UIContentAssemHolder) -> Unit {

    override fun invoke(holder: UIContentAssemHolder) {
        holder.assemClass(InspireTitleBarAssem::class)
        holder.containerId(HomeResources.ViewIds.contentContainer)
    }
}
