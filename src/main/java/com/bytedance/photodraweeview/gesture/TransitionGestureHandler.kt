/*
 * Extends the default handling for a transition-aware controller: flings are ignored during a
 * transition, and a confirmed single tap can dismiss.
 */
package com.bytedance.photodraweeview.gesture

import android.view.MotionEvent
import com.bytedance.photodraweeview.transition.TransitionZoomableController

class TransitionGestureHandler(
    private val controller: TransitionZoomableController
) : DefaultGestureHandler(controller) {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

        return if (controller.isTransitioning) {
            false
        } else {
            super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (controller.isSingleTapDismissEnabled()) {
            controller.dismiss()
        }
        // Returns true even when dismissing is disabled, so the tap always counts as consumed.
        return true
    }
}
