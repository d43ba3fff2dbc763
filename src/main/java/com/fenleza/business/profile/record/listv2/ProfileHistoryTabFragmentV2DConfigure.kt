/*
 * Configures a UI content holder to host ProfileHistoryListAssem inside the profileHistoryList
 * container, as an object that can be passed as a (UIContentAssemHolder) -> Unit.
 */
package com.fenleza.business.profile.record.listv2

import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.record.listv2.assem.ProfileHistoryListAssem
import com.bytedance.assem.arch.core.UIContentAssemHolder

object ProfileHistoryTabFragmentV2DConfigure : (UIContentAssemHolder) -> Unit {
    override fun invoke(uiContentAssemHolder: UIContentAssemHolder) {
        uiContentAssemHolder.assemClass(ProfileHistoryListAssem::class)
		uiContentAssemHolder.containerId(ProfileResources.Id.profileHistoryList)
	}
}
