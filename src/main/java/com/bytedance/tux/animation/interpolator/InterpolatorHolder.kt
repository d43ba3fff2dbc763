package com.bytedance.tux.animation.interpolator

import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The design system's motion curves, made once and shared.
 */
class InterpolatorHolder private constructor() {
    private val default: Interpolator by lazy { PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f) }

    /** The standard ease-in-out curve. */
    fun defaultInterpolator(): Interpolator = default

    /** The emphasized curve: a quick start that settles slowly. */
    fun emphasizedInterpolator(): Interpolator = PathInterpolatorCompat.create(0.2f, 0f, 0f, 1f)

    companion object {
        @JvmStatic
        val instance: InterpolatorHolder by lazy { InterpolatorHolder() }

        private val enter: Interpolator by lazy { PathInterpolatorCompat.create(0f, 0f, 0.2f, 1f) }
        private val exit: Interpolator by lazy { PathInterpolatorCompat.create(0.4f, 0f, 1f, 1f) }
        private val linear: Interpolator by lazy { LinearInterpolator() }
        private val scroll: Interpolator by lazy { DecelerateInterpolator(1.5f) }

        fun defaultInterpolator(): Interpolator = instance.defaultInterpolator()

        /** Decelerates into place: for views coming in. */
        @JvmStatic
        fun enterInterpolator(): Interpolator = enter

        /** Accelerates away: for views going out. */
        @JvmStatic
        fun exitInterpolator(): Interpolator = exit

        /** A steady turn, for spinners. */
        @JvmStatic
        fun spinnerInterpolator(): Interpolator = linear

        /** Bounces at the end, for a view popping into place. */
        @JvmStatic
        val bounceInterpolator: Interpolator by lazy { BounceInterpolator() }

        /** Slows to a stop, for flings. */
        @JvmStatic
        fun scrollInterpolator(): Interpolator = scroll

        /** The named easing curves (cubic Bézier control points of the common easing set). */
        @JvmStatic
        /**
         * The curve of fades: symmetric, gentle at both ends.
         */
        fun fadeInterpolator(): Interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)

        fun easeOut(): Interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)

        @JvmStatic
        fun easeOutSine(): Interpolator = PathInterpolatorCompat.create(0.61f, 1f, 0.88f, 1f)

        @JvmStatic
        fun easeInOutSine(): Interpolator = PathInterpolatorCompat.create(0.37f, 0f, 0.63f, 1f)

        @JvmStatic
        fun easeOutCubic(): Interpolator = PathInterpolatorCompat.create(0.33f, 1f, 0.68f, 1f)
    }
}
