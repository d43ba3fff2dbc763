package com.fenleza.business.profile.record.preview.ability

import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord

interface RecordPreviewContentAbility : AbilityComponent {

    /**
     * Null when no record is loaded; the more button then neither reports nor opens anything.
     */
    fun getRecord(): CreationImageWithRecord?

    fun refresh()

    /** Back from the title bar: the preview leaves as it does on the back key. */
    fun exitPreview()
}
