/*
 * Ability that passes a tapped tool's entrance id to HomeToolEntranceV2SecondAssem.
 */
package com.fenleza.business.home.toolentrancev2.assem

import com.bytedance.assem.provider.AbilityComponent

interface HomeToolsEntranceV2Ability : AbilityComponent {

    fun onToolClicked(toolId: String)
}
