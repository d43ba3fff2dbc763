/*
 * Declares an ability through which other components ask whether effects are loaded, which effect
 * is chosen, and which portrait effect reference applies.
 */
package com.fenleza.business.creation.edition.v3.base.filter

import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectRef
import com.bytedance.assem.provider.AbilityComponent

interface AIFilterChosenAbility : AbilityComponent {

    /**
     * 特效列表是否为空
     */
    fun isEffectListEmpty(): Boolean

    fun getChosenEffect(): Effect?

    fun getPortraitEffectRef(): EffectRef?
}
