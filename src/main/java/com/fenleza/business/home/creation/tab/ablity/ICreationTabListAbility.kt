package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.i

/**
 * Declares no members beyond those inherited from i.
 */
interface ICreationTabListAbility : i {

}
