/*
 * Passes a gesture to the children only if it begins inside the floating notice's content area,
 * and otherwise reports it as not handled. The decision made on ACTION_DOWN holds for every later
 * event of that gesture.
 */
package com.bytedance.tux.toast

import android.content.Context
import android.util.AttributeSet

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bytedance.tux.R

internal class TuxFloatingNoticeBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs) {

    private var touchInside = false

    val parentView: ViewGroup? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Raw screen coordinates match the getLocationOnScreen check in containsPoint; a null
        // event counts as the point (0, 0).
        val x = ev?.rawX?.toInt() ?: 0
        val y = ev?.rawY?.toInt() ?: 0

        // Decide on ACTION_DOWN whether the whole gesture is handled
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // Requires a child with id floating_notice_content, and !! throws if it is missing.
            touchInside = findViewById<TuxFloatingNoticeContentView>(R.id.floating_notice_content)!!
                .containsPoint(x, y)
        }

        // When the gesture started outside, the move and up events are rejected as well.
        return if (touchInside) super.dispatchTouchEvent(ev) else false
    }
}
