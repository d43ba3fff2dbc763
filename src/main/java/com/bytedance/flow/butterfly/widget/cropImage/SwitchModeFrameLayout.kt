/*
 * Frame layout that hands each touch event to an optional InterceptListener before handling it as
 * usual, so outside code can watch gestures on this layout and its children. The listener only
 * observes, because the return values still come from FrameLayout. InterceptorAdapter supplies
 * empty callbacks so callers override only the one they need.
 */
package com.bytedance.flow.butterfly.widget.cropImage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SwitchModeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var interceptor: InterceptListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        interceptor?.onIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        interceptor?.onTouch(event)
        return super.onTouchEvent(event)
    }

    fun setIntercepter(l: InterceptListener?) {
        interceptor = l
    }

    interface InterceptListener {
        fun onIntercept(ev: MotionEvent)
        fun onTouch(ev: MotionEvent)
    }

    open class InterceptorAdapter : InterceptListener {
        override fun onIntercept(ev: MotionEvent) {}

        override fun onTouch(ev: MotionEvent) {}
    }
}
