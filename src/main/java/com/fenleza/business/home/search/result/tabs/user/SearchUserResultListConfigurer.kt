/*
 * Applied to a UIContentAssemHolder, this sets SearchUserResultListAssem as the holder's assem
 * class and the user result list container as the view id that hosts it.
 */
package com.fenleza.business.home.search.result.tabs.user

import com.fenleza.business.home.HomeResources
import com.bytedance.assem.arch.core.UIContentAssemHolder

object SearchUserResultListConfigurer : (UIContentAssemHolder) -> Unit {

    override fun invoke(assemHolder: UIContentAssemHolder) {
        with(assemHolder) {
            assemClass(SearchUserResultListAssem::class)
            containerId(HomeResources.ViewIds.user_result_list_container)
        }
    }
}
