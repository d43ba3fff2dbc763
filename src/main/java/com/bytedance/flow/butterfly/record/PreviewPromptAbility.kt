/*
 * Lets preview components show, hide, bind and edit the prompt of a creation record.
 */
package com.bytedance.flow.butterfly.record

import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.assem.provider.AbilityComponent

interface PreviewPromptAbility: AbilityComponent {
    fun showPrompt()
    fun hidePrompt()
    fun bindPromptRecord(record: CreationRecord)
    /**
     * When no argument is given, edit is false.
     */
    fun gotoPromptEdit(edit: Boolean = false)
}
