/*
 * Inputs for a group photo creation, all nullable: co-creator, a reference image, prompts, a theme
 * id, effects and a business scene.
 */
package com.bytedance.flow.butterfly.creation.arch.input

import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.user.kotlin.UserInfo

data class GroupPhotoInputParams(
    val coCreatorInfo: UserInfo?,
    val referImage: InputImage?,
    val prompts: List<Prompt>?,
    val themeId: Long?,
    val effectList: List<EffectRef>?,
    val bizScene: BizScene?
)
