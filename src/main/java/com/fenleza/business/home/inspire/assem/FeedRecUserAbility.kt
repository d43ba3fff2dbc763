/*
 * Ability through which components are told the recommended user changed.
 */
package com.fenleza.business.home.inspire.assem

import com.bytedance.assem.provider.AbilityComponent

interface FeedRecUserAbility : AbilityComponent {
    fun onRecUserChanged(recUser: String, onSelectedCV: Boolean)
}
