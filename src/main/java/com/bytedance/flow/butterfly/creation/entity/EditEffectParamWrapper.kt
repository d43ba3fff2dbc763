package com.bytedance.flow.butterfly.creation.entity

import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image

/**
 * edit effect 数据包装
 */

data class EditEffectParamWrapper(
    val workId: Long? = null,
    val image: Image?,
    val refImage: Image? = null,
    val userPrompt: String? = null,
    val effect: Effect? = null,
    val effectRef: EffectRef? = null,
    val expansionParams: ExpansionParams? = null,
    val lastPortraitEffect: EffectRef? = null,
    val originImageId: Long? = null,
    val themeId: Long? = null,
)
