/*
 * View animation helpers: margin animations write a layout margin on every frame, and fades
 * animate alpha. fadeOut and fadeInAndShow share a weak per-view map of running fade-outs, so a
 * later call cancels an earlier fade-out, and a cancelled fade never hides the view.
 */
package com.bytedance.flow.butterfly.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import java.util.WeakHashMap
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.animation.interpolator.InterpolatorHolder

fun animateTopValue(
    view: View?,
    from: Int,
    to: Int,
    duration: Long
) {
    MethodCollector.i(5301)
    if (view == null) {
        MethodCollector.o(5301)
        return
    }
    // ofInt yields ints between the two ends, and each frame writes one as the top margin; for 0
    // to 100, an interpolated progress of 0.5 gives 50.
    ValueAnimator.ofInt(from, to).apply {
        addUpdateListener { animation ->
            applyTopValue(view, animation)
        }
        interpolator = InterpolatorHolder.defaultInterpolator()
        setDuration(duration)
    }.start()
    MethodCollector.o(5301)
}

/**
 * Holds the running fade-out for each view under weak keys, so fadeOut and fadeInAndShow can
 * cancel it.
 */
private val fadeOutAnimators = WeakHashMap<View, Animator>()

fun fadeOut(view: View?, duration: Long) {
    MethodCollector.i(5057)
    if (view == null) {
        MethodCollector.o(5057)
        return
    }
    // 已经消失的不处理
    if (view.visibility == View.GONE) {
        MethodCollector.o(5057)
        return
    }
    // Animates from the current alpha to 0, and the view is set to GONE when the animation completes
    // without being cancelled.
    ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f).apply {
        setDuration(duration)
        interpolator = InterpolatorHolder.enterInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            // cancel fires onAnimationCancel before onAnimationEnd, so this flag stops a cancelled
            // fade from hiding the view.
            private var canceled = false
            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }
            override fun onAnimationEnd(animation: Animator) {
                // Only the animator still in the map removes its entry, so an older fade that ends
                // after being replaced leaves the newer entry in place.
                if (fadeOutAnimators[view] === animation) fadeOutAnimators.remove(view)
                if (!canceled) view?.visibility = View.GONE
            }
        })
        // Registering before start cancels any previous fade-out on this view, so only one runs at
        // a time.
        fadeOutAnimators.put(view, this)?.cancel()
    }.start()
    MethodCollector.o(5057)
}

private fun applyTopValue(
    view: View?,
    animation: ValueAnimator
) {
    MethodCollector.i(5417)
    // The cast holds because the animator was built with ofInt.
    view?.setMargins(top = animation.animatedValue as Int)
    MethodCollector.o(5417)
}

fun animateStartValue(
    view: View?,
    from: Int,
    to: Int,
    duration: Long
) {
    MethodCollector.i(5361)
    if (view == null) {
        MethodCollector.o(5361)
        return
    }
    ValueAnimator.ofInt(from, to).apply {
        addUpdateListener { animation ->
            applyStartValue(view, animation)
        }
        interpolator = InterpolatorHolder.defaultInterpolator()
        setDuration(duration)
    }.start()
    MethodCollector.o(5361)
}

fun fadeOutWithoutHide(view: View?, duration: Long) {
    MethodCollector.i(5119)
    // Fades alpha to 0 without touching visibility or the fade-out map, so fadeInAndShow will not
    // cancel it.
    ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f).apply {
        setDuration(duration)
        interpolator = InterpolatorHolder.defaultInterpolator()
    }.start()
    MethodCollector.o(5119)
}

private fun applyStartValue(
    view: View?,
    animation: ValueAnimator
) {
    MethodCollector.i(5464)
    view?.setMargins(left = animation.animatedValue as Int)
    MethodCollector.o(5464)
}

fun fadeIn(view: View?, duration: Long) {
    MethodCollector.i(5184)
    // Only alpha changes; a GONE or INVISIBLE view stays hidden.
    ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f).apply {
        setDuration(duration)
        interpolator = InterpolatorHolder.defaultInterpolator()
    }.start()
    MethodCollector.o(5184)
}

fun fadeInAndShow(view: View?, duration: Long) {
    MethodCollector.i(5233)
    if (view == null) {
        MethodCollector.o(5233)
        return
    }
    // Cancelling a pending fade-out first keeps its end callback from setting GONE after the view
    // is shown.
    fadeOutAnimators.remove(view)?.cancel()
    view.visibility = View.VISIBLE
    val visible = (view.visibility == View.VISIBLE)
    // Only alpha decides whether to animate; a view left at 0.4 animates from 0.4 to 1.
    val opaque = (view.alpha == 1.0f)
    // already visible
    if (visible && opaque) {
        MethodCollector.o(5233)
        return
    }
    ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f).apply {
        setDuration(duration)
        interpolator = InterpolatorHolder.enterInterpolator()
    }.start()
    MethodCollector.o(5233)
}

/** The animations above under the object name that their callers use. */
object ViewAnimUtils {
    /**
     * Fully qualified calls reach the top-level functions instead of these same-named members,
     * which would otherwise call themselves.
     */
    fun animateTopValue(view: View?, from: Int, to: Int, duration: Long) =
        com.bytedance.flow.butterfly.utils.animateTopValue(view, from, to, duration)

    fun fadeInAndShow(view: View?, duration: Long) = com.bytedance.flow.butterfly.utils.fadeInAndShow(view, duration)

    fun fadeOut(view: View?, duration: Long) = com.bytedance.flow.butterfly.utils.fadeOut(view, duration)
}
