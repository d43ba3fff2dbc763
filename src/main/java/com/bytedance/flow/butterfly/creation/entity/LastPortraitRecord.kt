package com.bytedance.flow.butterfly.creation.entity

import butterfly.api.common.effect.kotlin.EffectRef

/**
 * 形象或者修图上一次输入数据
 */
data class LastPortraitRecord(
    val effectRef: EffectRef?,
    val imageId: Long,
    val workId: Long?,
)
