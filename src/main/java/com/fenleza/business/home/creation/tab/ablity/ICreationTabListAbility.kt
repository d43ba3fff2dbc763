package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.AbilityComponent

/**
 * Declares no members beyond those inherited from AbilityComponent.
 */
interface ICreationTabListAbility : AbilityComponent {

}
