/*
 * Ability for querying the inspire list's top and threshold scroll state.
 */
package com.fenleza.business.home.inspire.ability

import com.bytedance.assem.provider.AbilityComponent

interface IInspireTabTitleBarAbility: AbilityComponent {
    fun isAtTop(): Boolean
    fun isPastThreshold(): Boolean
}
