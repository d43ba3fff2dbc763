/*
 * Declares an ability that supplies an optional source animation element and optional enter and
 * exit animators, any of which may be null.
 */
package com.fenleza.business.creation.publish.ability

import android.animation.Animator
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.provider.AbilityComponent

/**
 * 提供进场和离场动画
 */
interface PublishContentAbility : AbilityComponent {
    fun getSourceAnimElement(): SourceAnimElement?
    fun getEnterAnimator(): Animator?
    fun getExitAnimator(): Animator?
}
