/*
 * Ability contract that lets other components tell the preview content to continue.
 */
package com.fenleza.business.home.preview.ability

import com.bytedance.assem.provider.AbilityComponent

interface ArtworkPreviewContentAbility: AbilityComponent {

    fun proceed()

}
