package com.bytedance.flow.butterfly.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Moves the view vertically from [from] to [to] px over [duration] ms. */
fun View.animateTranslationY(from: Int, to: Int, duration: Long) {
    translationY = from.toFloat()
    animate().translationY(to.toFloat()).setDuration(duration).start()
}

/** Animates the view's top margin from [from] to [to] px over [duration] ms. */
fun View.animateMarginTop(from: Int, to: Int, duration: Long) {
    ValueAnimator.ofInt(from, to).apply {
        this.duration = duration
        addUpdateListener { animation ->
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = animation.animatedValue as Int
                layoutParams = it
            }
        }
    }.start()
}

/** Shows the view, fading it in over [duration] ms. */
fun View.fadeIn(duration: Long) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Fades the view out over [duration] ms; it is hidden at the end. */
fun View.fadeOut(duration: Long) {
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.INVISIBLE }.start()
}
