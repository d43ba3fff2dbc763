/*
 * Ability exposing offset and refreshTab; CreationTabAISelfAssem reads offset as an absolute
 * value.
 */
package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.AbilityComponent

interface ICreationTabAbility : AbilityComponent {

    val offset: Int

    fun refreshTab()

}
