package com.bytedance.extensions.animator.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Listeners added to an animator for one of its events. */
object AnimatorListenerUtils {

    /** Runs [action] when [animator] ends (or is cancelled, which ends it too). */
    fun doOnEnd(animator: Animator, action: (Animator) -> Unit): Animator.AnimatorListener {
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = action(animation)
        }
        animator.addListener(listener)
        return listener
    }
}
