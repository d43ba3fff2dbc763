package com.bytedance.tux.motion.interpolator

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/** The easing of the publish page's topic bar as it folds and unfolds: slow at both ends. */
object TopicAnimatorHolder {
    @JvmStatic
    fun getInterpolator(): Interpolator = PathInterpolatorCompat.create(0.65f, 0f, 0.35f, 1f)
}
