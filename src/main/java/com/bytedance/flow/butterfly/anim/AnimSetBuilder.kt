package com.bytedance.flow.butterfly.anim

import android.animation.Animator
import android.animation.AnimatorSet

/**
 * Animations described in a block and run as one: each [animate] runs after the one before, and
 * [together] runs the ones it is given at once, in their place; start() runs the whole.
 */
class AnimSetScope {
    internal val set = AnimatorSet()
    private val sequence = mutableListOf<Animator>()

    fun animate(block: ValueAnimatorScope.() -> Unit): Animator =
        ValueAnimatorScope().apply(block).animator.also { sequence.add(it) }

    fun together(vararg animators: Animator) {
        sequence.removeAll(animators.toSet())
        sequence.add(AnimatorSet().apply { playTogether(*animators) })
    }

    fun start() {
        set.playSequentially(sequence)
        set.start()
    }
}

object AnimSetBuilder {
    fun build(block: AnimSetScope.() -> Unit): AnimatorHandle = AnimatorHandle(AnimSetScope().apply(block).set)
}
