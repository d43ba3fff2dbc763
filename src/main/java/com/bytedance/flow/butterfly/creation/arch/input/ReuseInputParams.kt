/*
 * Prompts and effects taken over when earlier input is reused; either may be null.
 */
package com.bytedance.flow.butterfly.creation.arch.input

import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.prompt.kotlin.Prompt

data class ReuseInputParams(
    val prompts: List<Prompt>?,
    val effectList: List<EffectRef>?
)
