package com.bytedance.flow.butterfly.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator

/**
 * A value animation described in a block: its values and duration, what each frame and the end
 * do. It is the animator itself, so start() runs it and an [animSet] plays it.
 */
class ValueAnim : ValueAnimator() {

    fun duration(ms: Long) {
        duration = ms
    }

    fun values(vararg values: Float) {
        setFloatValues(*values)
    }

    /** Each frame's animated value, untyped. */
    fun onUpdate(block: (Any?) -> Unit) {
        addUpdateListener { block(it.animatedValue) }
    }

    /** Each frame's value as a float. */
    fun doEvaluate(block: (Float) -> Unit) {
        addUpdateListener { block(it.animatedValue as Float) }
    }

    fun onEnd(block: () -> Unit) {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                block()
            }
        })
    }

    fun doOnEnd(block: () -> Unit) = onEnd(block)
}

/** Animators that an [AnimSet] plays together. */
class Together(val animators: List<Animator>) {
    infix fun with(other: Animator): Together = Together(animators + other)
}

/** Animators built in a block and played as one set; start() runs them. */
class AnimSet {
    val set = AnimatorSet()

    var interpolator: TimeInterpolator?
        get() = set.interpolator
        set(value) {
            set.interpolator = value
        }

    var duration: Long
        get() = set.duration
        set(value) {
            set.duration = value
        }

    private val parts = mutableListOf<Animator>()

    infix fun Animator.with(other: Animator): Together = Together(listOf(this, other))

    /** Plays [animators] at once, in the place of any of them the set held; a together may hold another. */
    fun together(vararg animators: Animator): Animator {
        parts.removeAll(animators.toSet())
        return AnimatorSet().apply { playTogether(*animators) }.also { parts.add(it) }
    }

    fun onStart(block: () -> Unit) {
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                block()
            }
        })
    }

    fun onEnd(block: () -> Unit) {
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                block()
            }
        })
    }

    fun cancel() {
        set.cancel()
    }

    fun play(animator: Animator) {
        set.play(animator)
    }

    fun play(together: Together) {
        set.playTogether(together.animators)
    }

    fun start() {
        parts.forEach { set.play(it) }
        parts.clear()
        set.start()
    }
}

fun valueAnim(block: ValueAnim.() -> Unit): ValueAnim = ValueAnim().apply(block)

fun animSet(block: AnimSet.() -> Unit): AnimSet = AnimSet().apply(block)
