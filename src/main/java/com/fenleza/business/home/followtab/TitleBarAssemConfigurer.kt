/*
 * Configures a UI content holder to host FollowTitleBarAssem inside the home container view id
 * that ListAssemConfigurer also uses.
 */
package com.fenleza.business.home.followtab

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.followtab.assem.FollowTitleBarAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

internal object TitleBarAssemConfigurer : (UIContentAssemHolder) -> Unit {
    override fun invoke(holder: UIContentAssemHolder) {
        holder.assemClass(FollowTitleBarAssem::class)
        holder.containerId(HomeResources.ViewIds.containerId)
    }
}
