/*
 * Configures a UI content holder to host FollowListAssem inside the home container view id.
 */
package com.fenleza.business.home.followtab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.followtab.assem.FollowListAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object ListAssemConfigurer : (UIContentAssemHolder) -> Unit {
    override fun invoke(holder: UIContentAssemHolder) {
        holder.assemClass(FollowListAssem::class)
        // This is the same container id that TitleBarAssemConfigurer uses.
        holder.containerId(HomeResources.ViewIds.containerId)
    }
}
