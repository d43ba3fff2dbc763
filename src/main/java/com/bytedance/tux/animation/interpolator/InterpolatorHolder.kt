package com.bytedance.tux.animation.interpolator

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The design system's motion curves, made once and shared.
 */
class InterpolatorHolder private constructor() {
    private val default: Interpolator by lazy { PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f) }

    /** The standard ease-in-out curve. */
    fun defaultInterpolator(): Interpolator = default

    companion object {
        @JvmStatic
        val instance: InterpolatorHolder by lazy { InterpolatorHolder() }
    }
}
