/*
 * Turns detector callbacks into actions on a ZoomableController. A double tap zooms to the scale a
 * ScaleCalculator picks, at the point where the second tap lifted. A fling scrolls the content
 * only while the content is zoomed in past the minimum scale. Double-tap zoom is off when no
 * calculator is set or after setEnabled(false); flings ignore the enabled flag.
 */
package com.bytedance.photodraweeview.gesture

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import com.bytedance.photodraweeview.ScaleCalculator
import com.bytedance.photodraweeview.ZoomableController

open class DefaultGestureHandler(private val controller: ZoomableController) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * Records where the second tap of a double tap went down.
     */
    private val tapPoint = PointF()
    private var scaleCalculator: ScaleCalculator? = null
    private var enabled = true

    fun setScaleCalculator(scaleCalculator: ScaleCalculator?) {
        this.scaleCalculator = scaleCalculator
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        if (!enabled) {
            return false
        }
        // Without a calculator the double-tap event is left unconsumed by returning false.
        val scaleCalculator = this.scaleCalculator ?: return false
        val controller = this.controller
        val point = PointF(e.x, e.y)
        val actionMasked = e.actionMasked
        // Double-tap events arrive as the second tap's down, moves and up; only the down and the
        // up act here.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            tapPoint.set(point)
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            // The calculator gets the controller's current scale and returns the target, e.g. 1f
            // to 2f; the point passed is where the finger lifted, not tapPoint.
            controller.zoomToPoint(scaleCalculator.calculateScale(controller.scale), point, null, null)
        }
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val controller = this.controller
        // At exactly minScaleFactor no fling starts; velocities in pixels per second are truncated
        // to whole numbers.
        if (controller.scale > controller.minScaleFactor) {
            controller.fling(velocityX.toInt(), velocityY.toInt())
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return super.onSingleTapConfirmed(e)
    }
}
