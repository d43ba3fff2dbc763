/*
 * Builds the property animations a dialog view runs when it appears and when it disappears.
 * Showing fades alpha from 0 to 1 while scaling both axes from 0.5 to 1 over 300 ms, and hiding
 * fades alpha from 1 to 0 in 150 ms. Each ValueAnimator writes its animated value onto the target
 * view from an update listener. Callers get the Animator back without it being started, so they
 * must call start themselves.
 */
package com.bytedance.flow.butterfly.guix.dialog.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import com.bytedance.tux.animation.interpolator.InterpolatorHolder

class DialogAnimator {
    fun createShowAnimator(targetView: View): Animator {
        val animatorSet = AnimatorSet()
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateAlphaForShow(targetView, it) }
            duration = 300
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
        }
        val scaleAnimator = ValueAnimator.ofFloat(0.5f, 1f).apply {
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
            duration = 300
            addUpdateListener { updateScale(targetView, it) }
        }
        // Both children share the same duration and interpolator, so the fade and the zoom finish
        // on the same frame.
        animatorSet.playTogether(alphaAnimator, scaleAnimator)
        return animatorSet
    }

    fun createHideAnimator(targetView: View): Animator {
        return ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { updateAlphaForHide(targetView, it) }
            duration = 150
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
        }
    }

    private fun updateAlphaForHide(targetView: View, animator: ValueAnimator) {
        targetView.alpha = animator.animatedValue as Float
    }

    private fun updateAlphaForShow(targetView: View, animator: ValueAnimator) {
        targetView.alpha = animator.animatedValue as Float
    }

    private fun updateScale(targetView: View, animator: ValueAnimator) {
        targetView.scaleX = animator.animatedValue as Float
        targetView.scaleY = animator.animatedValue as Float
    }
}
