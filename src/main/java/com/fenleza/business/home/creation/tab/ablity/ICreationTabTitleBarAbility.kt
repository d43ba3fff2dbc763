package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.i

interface ICreationTabTitleBarAbility : i {

    fun updateTitleBar()
    fun isTitleBarHidden(): Boolean
    fun canShowTitleBar(): Boolean

}
