/*
 * Row model for a prompt entry, with mutable click, edited-prompt and changed flags and a
 * read-only multi-select flag. It is not a data class, so copy is written out by hand. The item
 * decoration gives these rows a 16dp bottom gap.
 */
package com.fenleza.business.profile.record.detail.model

import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.record.detail.RecordHistoryBaseData

class RecordHistoryPromptData(
    var clicked: Boolean = false,
    var newPrompt: String? = null,
    var isChanged: Boolean = false,
    relatedRecord: CreationRecord? = null,
    //进行多选操作时为 true
    val isMultiSelectAwake: Boolean = false,
) : RecordHistoryBaseData(relatedRecord) {

    /**
     * Each argument defaults to the current value, so callers pass only the fields that change,
     * including the read-only isMultiSelectAwake.
     */
    fun copy(
        clicked: Boolean = this.clicked,
        newPrompt: String? = this.newPrompt,
        isChanged: Boolean = this.isChanged,
        relatedRecord: CreationRecord? = this.relatedRecord,
        isMultiSelectAwake: Boolean = this.isMultiSelectAwake,
    ): RecordHistoryPromptData =
        RecordHistoryPromptData(clicked, newPrompt, isChanged, relatedRecord, isMultiSelectAwake)
}
