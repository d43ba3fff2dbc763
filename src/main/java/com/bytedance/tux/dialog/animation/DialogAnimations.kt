/*
 * Creates new, unstarted animators for the dialog card on each call. Show runs alpha 0→1 and scale
 * 0.5→1 together for 300 ms on the default curve. Hide fades alpha 1→0 over 150 ms and leaves
 * scale as it is. Every animator writes view properties from its update listener.
 */
package com.bytedance.tux.dialog.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import com.bytedance.tux.animation.interpolator.InterpolatorHolder

/**
 * The dialog card's motion: it fades in while growing from half size, and fades out.
 */
class DialogAnimations {
    fun createShowAnimator(targetView: View): Animator {
        val alpha = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SHOW_DURATION
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
            addUpdateListener { targetView.alpha = it.animatedValue as Float }
        }
        val scale = ValueAnimator.ofFloat(0.5f, 1f).apply {
            duration = SHOW_DURATION
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
            // Both axes take the same value, so the card grows uniformly around its pivot.
            addUpdateListener {
                targetView.scaleX = it.animatedValue as Float
                targetView.scaleY = it.animatedValue as Float
            }
        }
        return AnimatorSet().apply { playTogether(alpha, scale) }
    }

    fun createHideAnimator(targetView: View): Animator =
        ValueAnimator.ofFloat(1f, 0f).apply {
            // This is half the show time: 300 / 2 = 150 ms.
            duration = SHOW_DURATION / 2
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
            addUpdateListener { targetView.alpha = it.animatedValue as Float }
        }

    private companion object {
        const val SHOW_DURATION = 300L
    }
}
