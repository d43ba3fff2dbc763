package com.fenleza.business.profile.record.detail.adapter

import butterfly.api.aigc.creation.kotlin.CreationImage

/**
 * 多选模式下的图片项
 */
data class RecordHistoryMultiSelectItem(
    val coverImg: CreationImage? = null
)
