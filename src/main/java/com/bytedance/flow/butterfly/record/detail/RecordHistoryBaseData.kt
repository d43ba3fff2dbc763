/*
 * Abstract base holding one mutable, nullable related record, null by default.
 */
package com.bytedance.flow.butterfly.record.detail

import butterfly.api.aigc.creation.kotlin.CreationRecord

abstract class RecordHistoryBaseData(
    var relatedRecord: CreationRecord? = null
)
