/*
 * Tells a UI content holder to build NoticeListAssem inside the load-state view container;
 * NoticeFragment passes it to uiContentAssem.
 */
package com.fenleza.business.profile.notice

import com.bytedance.assem.arch.core.UIContentAssemHolder
import com.fenleza.business.profile.ProfileResources

object UiContentConfigurer : (UIContentAssemHolder) -> Unit {

    override fun invoke(holder: UIContentAssemHolder) {
        holder.assemClass(NoticeListAssem::class)
        holder.containerId(ProfileResources.Id.loadStateView)
    }

}
