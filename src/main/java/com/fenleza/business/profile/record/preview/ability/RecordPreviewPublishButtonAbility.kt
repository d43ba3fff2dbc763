package com.fenleza.business.profile.record.preview.ability

import com.bytedance.assem.provider.AbilityComponent

interface RecordPreviewPublishButtonAbility: AbilityComponent {

    fun isPublishable(): Boolean

    fun startPublish()

    fun updatePublishState()

    /** Whether the button shows tips of its own (the title bar's download tip then waits); it shows none. */
    fun isTipsShowing(): Boolean = false
}
