package com.bytedance.ui.animator.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs [action] when the animator ends (also after a cancel, as Animator reports an end then).
 */
inline fun Animator.onEnd(crossinline action: (Animator) -> Unit): Animator.AnimatorListener {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action(animation)
        }
    }
    addListener(listener)
    return listener
}
