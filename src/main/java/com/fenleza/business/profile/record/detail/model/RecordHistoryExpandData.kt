/*
 * Mutable row model on top of RecordHistoryBaseData that starts collapsed with an UNDEFINED expand
 * permission; the item decoration gives these rows their own top and bottom gaps.
 */
package com.fenleza.business.profile.record.detail.model

import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.record.detail.RecordHistoryBaseData

class RecordHistoryExpandData(
    var isExpanded: Boolean = false,
    var allowExpandType: AllowExpandType = AllowExpandType.UNDEFINED,
    relatedRecord: CreationRecord? = null
) : RecordHistoryBaseData(relatedRecord)
