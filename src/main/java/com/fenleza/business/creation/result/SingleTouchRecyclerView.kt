/*
 * RecyclerView that never intercepts multi-touch gestures. With two or more pointers it returns
 * false and the children keep the event; with one pointer, normal interception applies.
 */
package com.fenleza.business.creation.result

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SingleTouchRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.pointerCount > 1) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
