/*
 * Lets preview components show or hide the title bar.
 */
package com.bytedance.flow.butterfly.record

import com.bytedance.assem.provider.AbilityComponent

interface PreviewTitleBarAbility: AbilityComponent {
    fun showTitleBar()
    fun hideTitleBar()
}
