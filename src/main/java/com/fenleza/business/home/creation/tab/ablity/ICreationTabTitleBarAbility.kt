/*
 * Ability for updating the title bar and asking whether it is hidden or may be shown.
 */
package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.AbilityComponent

interface ICreationTabTitleBarAbility : AbilityComponent {

    fun updateTitleBar()
    fun isTitleBarHidden(): Boolean
    fun canShowTitleBar(): Boolean

}
