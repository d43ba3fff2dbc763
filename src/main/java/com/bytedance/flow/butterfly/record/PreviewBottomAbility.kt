/*
 * Lets preview components show or hide the bottom bar.
 */
package com.bytedance.flow.butterfly.record

import com.bytedance.assem.provider.AbilityComponent

interface PreviewBottomAbility: AbilityComponent {
    fun showBottomBar()
    fun hideBottomBar()
}
