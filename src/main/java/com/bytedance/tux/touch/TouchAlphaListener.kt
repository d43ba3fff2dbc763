/*
 * Fades the touched view to the given alpha on press and back to fully opaque on release or
 * cancel, each over durationMs. The optional listener then decides whether the event is consumed;
 * without one, onTouch returns false.
 */
package com.bytedance.tux.touch

import android.view.MotionEvent
import android.view.View

class TouchAlphaListener(
    private val alpha: Float,
    private val durationMs: Long,
    private val listener: ((View, MotionEvent) -> Boolean)?
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Other actions, such as ACTION_MOVE, leave the alpha unchanged.
            MotionEvent.ACTION_DOWN -> animateToTargetAlpha(v)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restoreAlpha(v)
        }
        return listener?.invoke(v, event) ?: false
    }

    private fun animateToTargetAlpha(view: View){
        view.animate()
            .alpha(alpha)
            .setDuration(durationMs)
            .start()
    }

    private fun restoreAlpha(view: View){
        view.animate()
            .alpha(1f)
            .setDuration(durationMs)
            .start()
    }
}
