package com.bytedance.flow.butterfly.widget.list

import android.animation.Animator
import android.view.View

interface LoadingAnimation {
    fun start()
    fun stop()

    /**
     * Matches View.setVisibility, so implementing views satisfy this through View.
     */
    fun setVisibility(visibility: Int)
}

/**
 * Stops [animator] while this view is off the window, so an endless pulse neither runs on nor holds a view that left
 * the screen, and starts it again when the view comes back if it was running.
 */
fun View.stopWhileDetached(animator: Animator) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        private var resumeOnAttach = false

        override fun onViewAttachedToWindow(v: View) {
            if (resumeOnAttach) {
                resumeOnAttach = false
                animator.start()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            resumeOnAttach = animator.isStarted
            animator.cancel()
        }
    })
}
