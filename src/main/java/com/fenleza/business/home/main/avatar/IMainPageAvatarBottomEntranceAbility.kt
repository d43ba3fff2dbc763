/*
 * Declares an ability component with one operation, show, for callers to invoke.
 */
package com.fenleza.business.home.main.avatar

import com.bytedance.assem.provider.AbilityComponent

interface IMainPageAvatarBottomEntranceAbility : AbilityComponent {
    fun show()
}
