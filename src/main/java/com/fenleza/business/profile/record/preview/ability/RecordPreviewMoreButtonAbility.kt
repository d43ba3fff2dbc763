/*
 * Declares the more button's ability to bind its views and take text.
 */
package com.fenleza.business.profile.record.preview.ability

import com.bytedance.assem.provider.AbilityComponent

interface RecordPreviewMoreButtonAbility : AbilityComponent {
    fun bindViews()
    fun copyText(text: String?)
}
