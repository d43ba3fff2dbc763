/*
 * Plays a looping loading animation on a Lottie view by setting its frame from three one-second
 * ValueAnimators. Frames 40–64 and 65–89 alternate while loading, and frames 90–115 play once as
 * the closing segment. Each loop animator reads the idle flag when it ends to choose between
 * continuing the loop and handing off to the closing segment. As a result, cancel() only asks the
 * loop to stop, and the segment already playing still finishes.
 */
package com.fenleza.business.home.inspire.view

import android.animation.ValueAnimator
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.ui.animator.extensions.onEnd

/**
 * Description: infinite loop animator with [firstAnimator], [secondAnimator] and [thirdAnimator]
 */
internal class InspireTabRefreshLoadingAnim(private val lottieView: LottieAnimationView?) {

    companion object {
        private const val TAG = "InspireTabRefreshLoadingAnim"
    }

    // true while the loading loop is not running
    @Volatile
    private var idle = true

    private var firstAnimator: ValueAnimator?
    private var secondAnimator: ValueAnimator?
    private var thirdAnimator: ValueAnimator?

    init {
        firstAnimator = ValueAnimator.ofInt(40, 64).apply {
            duration = 1000

            addUpdateListener { animation: ValueAnimator ->
                (animation.animatedValue as? Int)?.let { lottieView?.frame = it }
            }

            // Each loop segment chooses its successor when it completes. For example, if cancel()
            // runs while frame 70 is showing, the second segment still runs to 89, and then the
            // third plays 90–115.
            onEnd {
                Log.d(TAG, "doOnEnd1: $idle")
                (if (!idle) secondAnimator else thirdAnimator)?.start()
            }
        }

        secondAnimator = ValueAnimator.ofInt(65, 89).apply {
            duration = 1000

            addUpdateListener { animation: ValueAnimator ->
                (animation.animatedValue as? Int)?.let { lottieView?.frame = it }
            }

            onEnd {
                Log.d(TAG, "doOnEnd2: $idle")
                (if (!idle) firstAnimator else thirdAnimator)?.start()
            }
        }

        thirdAnimator = ValueAnimator.ofInt(90, 115).apply {
            duration = 1000

            addUpdateListener { animation: ValueAnimator ->
                (animation.animatedValue as? Int)?.let { lottieView?.frame = it }
            }

            onEnd {
                Log.d(TAG, "doOnEnd3: $idle")
            }
        }
    }

    fun start() {
        Log.d(TAG, "start: $idle")
        // A repeated start() while the loop runs is ignored, so the first segment is never
        // restarted partway through the loop.
        if (!idle) return
        idle = false
        firstAnimator?.start()
    }

    fun cancel() {
        Log.d(TAG, "cancel: $idle")
        if (idle) return

        // When neither loop segment is started, no onEnd will hand off to the closing segment, so
        // it is started here directly.
        if (firstAnimator?.isStarted == false && secondAnimator?.isStarted == false) {
            thirdAnimator?.start()
        }

        idle = true
    }

    fun cancelThirdAnimator() {
        if (thirdAnimator?.isStarted == true) {
            thirdAnimator?.cancel()
        }
    }

}
