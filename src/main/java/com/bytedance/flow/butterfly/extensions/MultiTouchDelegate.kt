/*
 * Sends one touch event to several per-view touch delegates, so a parent can widen the hit areas
 * of many children at once. Callers register one delegate per target view. onTouchEvent then gives
 * each visible target's delegate the event at its original coordinates, and reports whether any of
 * them consumed it.
 */
package com.bytedance.flow.butterfly.extensions

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

@SuppressLint("ViewConstructor")
class MultiTouchDelegate(view: View) : TouchDelegate(tempRect, view) {


    companion object {
        /**
         * Shared placeholder bounds for the superclass constructor; onTouchEvent is overridden and
         * never uses them.
         */
        private val tempRect = Rect()
    }

    private val lazyDelegates = lazy { HashMap<Any, TouchDelegate>() }
    private fun getDelegates() = lazyDelegates.value

    fun registerDelegate(targetView: Any, delegate: TouchDelegate?) {
        // A null delegate is ignored; registering the same target again replaces its earlier
        // delegate.
        delegate?.let { getDelegates()[targetView] = it }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x
        val eventY = event.y
        var touched = false
        for (entry in getDelegates().entries) {
            // Keys must be View instances, because each one is cast here.
            val target = entry.key as View
            if (target.visibility != View.VISIBLE) {
                continue
            }

            val touchDelegate = entry.value
            // 每个代理都可能改写事件坐标，分发前先还原
            event.setLocation(eventX, eventY)

            // The delegate call comes first, so every delegate still sees the event after an
            // earlier one has consumed it.
            if (touchDelegate.onTouchEvent(event) || touched) {
                touched = true
            }
        }

        return touched
    }
}
