/*
 * Extends the base record holder with an immutable cover image and isFake flag plus mutable
 * selection state (isSelected, isMultiSelectEnabled, selectedIndex), forwarding relatedRecord to
 * the base.
 */
package com.bytedance.flow.butterfly.record.detail

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import java.io.Serializable

class RecordHistoryCardData(
    val coverImg: CreationImage? = null,
    relatedRecord: CreationRecord? = null,
    var isSelected: Boolean = false,
    var isMultiSelectEnabled: Boolean = false,
    var selectedIndex: Int = 0,
    val isFake: Boolean = false
) : RecordHistoryBaseData(relatedRecord), Serializable
