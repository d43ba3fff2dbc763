package com.fenleza.business.home.creation.tab.ablity

import com.bytedance.assem.provider.i

/**
 * Empty marker; CreationTabAISelfAssem registers itself as provider under this type.
 */
interface ICreationTabAISelfAbility : i {

}
