/*
 * Declares a share button's actions: start sharing and update its state.
 */
package com.fenleza.business.profile.record.preview.ability

import com.bytedance.assem.provider.AbilityComponent

interface RecordPreviewShareButtonAbility : AbilityComponent {

    fun startShare()

    fun updateShareState()
}
