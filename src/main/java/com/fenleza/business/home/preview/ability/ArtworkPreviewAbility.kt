/*
 * Ability contract that components use to ask the preview host to close, passing how it was
 * dismissed.
 */
package com.fenleza.business.home.preview.ability

import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.bytedance.assem.provider.AbilityComponent

interface ArtworkPreviewAbility: AbilityComponent {

    fun dismiss(type: ArtworkPreviewActivity.DismissType)
}
