package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.i

interface ICreationTabAbility : i {

    /**
     * May be negative; the AI self-show reads only its absolute value.
     */
    val offset: Int

    fun refreshTab()

}
