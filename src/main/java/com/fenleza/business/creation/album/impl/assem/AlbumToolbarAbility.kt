/*
 * Contract for an ability component that can refresh the album toolbar.
 */
package com.fenleza.business.creation.album.impl.assem

import com.bytedance.assem.provider.AbilityComponent

interface AlbumToolbarAbility : AbilityComponent {
    fun refreshToolbar()
}
