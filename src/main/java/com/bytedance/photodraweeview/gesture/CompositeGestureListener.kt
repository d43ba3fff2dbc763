/*
 * Fans each GestureDetector callback out to two listeners: an optional, swappable delegate and a
 * fixed DefaultGestureHandler. The delegate always runs first and its return value is dropped. It
 * can therefore observe taps, scrolls and flings, but it cannot consume them or change what the
 * detector is told. The value returned is always the default handler's. setDelegate can replace or
 * clear the delegate at any time, and a null delegate is simply skipped.
 */
package com.bytedance.photodraweeview.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class CompositeGestureListener(private val defaultHandler: DefaultGestureHandler) : GestureDetector.SimpleOnGestureListener() {

    private var delegate: GestureDetector.SimpleOnGestureListener? = null

    fun getDelegate(): GestureDetector.SimpleOnGestureListener? {
        return delegate
    }

    fun setDelegate(delegate: GestureDetector.SimpleOnGestureListener?) {
        this.delegate = delegate
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        delegate?.onDoubleTap(e)
        return defaultHandler.onDoubleTap(e)
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        delegate?.onDoubleTapEvent(e)
        return defaultHandler.onDoubleTapEvent(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
        delegate?.onDown(e)
        return defaultHandler.onDown(e)
    }

    /**
     * e1 can be null, and it is passed unchanged to both listeners.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        delegate?.onFling(e1, e2, velocityX, velocityY)
        return defaultHandler.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        delegate?.onLongPress(e)
        defaultHandler.onLongPress(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        delegate?.onScroll(e1, e2, distanceX, distanceY)
        return defaultHandler.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onShowPress(e: MotionEvent) {
        delegate?.onShowPress(e)
        defaultHandler.onShowPress(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        delegate?.onSingleTapConfirmed(e)
        return defaultHandler.onSingleTapConfirmed(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        delegate?.onSingleTapUp(e)
        return defaultHandler.onSingleTapUp(e)
    }

}
