/*
 * Schedules alpha fades on the main thread. fadeIn and fadeOut wrap the work in a Runnable, clear
 * every pending message on a handler that only this object uses, and post the Runnable after the
 * given delay, so that of several calls made within the delay only the last one runs. When the
 * Runnable runs, an ObjectAnimator moves the view's alpha to 1 or 0 over a fixed 300 ms, and a
 * wrapper listener forwards the animator callbacks. A later call does not stop a fade that has
 * already started.
 */
package com.bytedance.tux.extension.player.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator

object FadeHelper {
    /**
     * Holds the most recently scheduled fade. Every call overwrites it, and it is read only right
     * after being set.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Created on first use and bound to the main looper, so fades start on the UI thread whichever
     * thread calls fadeIn or fadeOut.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private fun getHandler(): Handler {
        return mainHandler
    }

    private fun startFadeIn(
        view: View?,
        updateListener: ValueAnimator.AnimatorUpdateListener?,
        listener: Animator.AnimatorListener?
    ) {
        // Starts from the view's present alpha, so a fade interrupted halfway carries on without a
        // jump. With a null view the start value is 0.
        val ani = ObjectAnimator.ofFloat(view, "alpha", view?.alpha ?: 0f, 1f)
        ani.interpolator = DecelerateInterpolator()
        ani.addUpdateListener(updateListener)
        ani.addListener(FadeInListener(listener))
        ani.duration = 300
        ani.start()
    }

    fun fadeIn(
        view: View?,
        duration: Long = 0,
        listener: Animator.AnimatorListener? = null,
        updateListener: ValueAnimator.AnimatorUpdateListener? = null
    ) {
        // duration is the delay before the fade starts, not its length. The default 0 still posts,
        // so the fade begins on a later main-loop pass.
        pendingRunnable = Runnable { startFadeIn(view, updateListener, listener) }
        pendingRunnable?.let {
            // Clearing the whole queue drops a fade-out that is still waiting when a fade-in
            // arrives, and the reverse.
            getHandler().removeCallbacksAndMessages(null)
            getHandler().postDelayed(it, duration)
        }
    }

    private fun startFadeOut(
        view: View?,
        updateListener: ValueAnimator.AnimatorUpdateListener?,
        listener: Animator.AnimatorListener?
    ) {
        val ani = ObjectAnimator.ofFloat(view, "alpha", view?.alpha ?: 0f, 0f)
        ani.interpolator = DecelerateInterpolator()
        ani.addUpdateListener(updateListener)
        ani.addListener(FadeOutListener(listener))

        ani.duration = 300
        ani.start()
    }

    fun fadeOut(
        view: View?,
        duration: Long,
        listener: Animator.AnimatorListener?,
        updateListener: ValueAnimator.AnimatorUpdateListener?
    ) {
        pendingRunnable = Runnable { startFadeOut(view, updateListener, listener) }
        pendingRunnable?.let {
            getHandler().removeCallbacksAndMessages(null)
            getHandler().postDelayed(it, duration)
        }
    }

    private class FadeOutListener(private val listener: Animator.AnimatorListener?) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            listener?.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            listener?.onAnimationEnd(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            listener?.onAnimationCancel(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            listener?.onAnimationRepeat(animation)
        }
    }

    /**
     * Passes each callback straight to the wrapped listener and does nothing when that listener is
     * null.
     */
    private class FadeInListener(private val listener: Animator.AnimatorListener?) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            listener?.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            listener?.onAnimationEnd(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            listener?.onAnimationCancel(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            listener?.onAnimationRepeat(animation)
        }
    }
}
