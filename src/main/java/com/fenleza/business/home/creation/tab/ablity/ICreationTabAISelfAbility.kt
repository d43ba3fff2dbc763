/*
 * Declares an ability with no members of its own; CreationTabAISelfAssem registers itself under
 * it.
 */
package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.AbilityComponent

interface ICreationTabAISelfAbility : AbilityComponent {

}
