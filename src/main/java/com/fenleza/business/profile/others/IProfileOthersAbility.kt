/*
 * Contract for a component that can display an others-home-page status and refresh.
 */
package com.fenleza.business.profile.others

import com.fenleza.business.profile.utils.OthersHomePageStatus
import com.bytedance.assem.provider.AbilityComponent

interface IProfileOthersAbility : AbilityComponent {
    fun showStatus(status: OthersHomePageStatus)

    fun refresh()
}
