package com.fenleza.business.profile.record.preview.ability

import com.bytedance.assem.provider.AbilityComponent

interface RecordPreviewPublishButtonAbility: AbilityComponent {

    fun isPublishable(): Boolean

    fun startPublish()

    fun updatePublishState()
}
