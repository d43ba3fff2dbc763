/*
 * Ability contract for choosing an album by its index or by its name.
 */
package com.fenleza.business.creation.album.impl.assem

import com.bytedance.assem.provider.AbilityComponent

interface ChooseAlbumAbility : AbilityComponent {

    fun chooseAlbumByIndex(idx: Int)

    fun chooseAlbumByName(name: String)
}
