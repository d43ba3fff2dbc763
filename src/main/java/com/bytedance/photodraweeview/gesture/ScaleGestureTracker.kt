/*
 * Turns raw touch events into pinch-and-pan state for its listeners. Events go to onTouchEvent,
 * which passes them to a private MultiTouchTracker. That tracker calls back into this class as its
 * GestureListener. updateGesture then derives the scale, focus, per-event delta and accumulated
 * translation, and notifies every registered listener with this object so they can read the
 * getters. A single-finger drag is also locked to one of four directions once it passes a small
 * threshold, while multi-finger gestures mark the lock as -1.
 */
package com.bytedance.photodraweeview.gesture

import android.view.MotionEvent
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.hypot

class ScaleGestureTracker : GestureListener<MultiTouchTracker> {

    companion object {

        /**
         * Values for getLockedDirection and disableDirection; they are private, so outside callers
         * pass the raw numbers, and getLockedDirection can also return -1.
         */
        private const val DIRECTION_NONE = 0
        private const val DIRECTION_LEFT = 1
        private const val DIRECTION_TOP = 2
        private const val DIRECTION_RIGHT = 3
        private const val DIRECTION_BOTTOM = 4
    }

    /**
     * Ratio of the current distance to the start distance between the two tracked pointers; it is
     * 1 while only one pointer is down.
     */
    private var scale = 1f

    /**
     * Sum of every deltaX/deltaY since the gesture began; the direction lock is decided from these
     * totals.
     */
    private var translationX = 0f
    private var translationY = 0f

    private var focusX = 0f
    private var focusY = 0f

    private var deltaX = 0f
    private var deltaY = 0f

    private var scaleDelta = 1f

    private var lockedDirection = DIRECTION_NONE

    private val listeners = LinkedList<GestureListener<ScaleGestureTracker>>()
    private val touchTracker: MultiTouchTracker = MultiTouchTracker()

    private val disabledDirections = mutableListOf<Int>()

    /**
     * Mean of the first valueCount entries; returns 0 instead of dividing when the count is 0.
     */
    private fun average(values: FloatArray, valueCount: Int): Float {
        var value = 0f
        for (i in 0 until valueCount) {
            value += values[i]
        }
        if (valueCount > 0) {
            value /= valueCount.toFloat()
        }
        return value
    }

    private fun reset() {
        scale = 1f
        translationX = 0f
        translationY = 0f
        focusX = 0f
        focusY = 0f
        deltaX = 0f
        deltaY = 0f
        scaleDelta = 1f
        lockedDirection = DIRECTION_NONE
    }

    /**
     * Registers this object as the tracker's listener, so the tracker's callbacks reach
     * updateGesture and the begin/end fan-out.
     */
    init {
        touchTracker.setListener(this)
    }

    fun getTranslationX(): Float {
        return translationX
    }

    fun getTranslationY(): Float {
        return translationY
    }

    fun getFocusX(): Float {
        return focusX
    }

    fun getFocusY(): Float {
        return focusY
    }

    fun getDeltaX(): Float {
        return deltaX
    }

    fun getDeltaY(): Float {
        return deltaY
    }

    fun getScaleDelta(): Float {
        return scaleDelta
    }

    fun getLockedDirection(): Int {
        return lockedDirection
    }

    fun hasPointerCountChanged(): Boolean {
        return touchTracker.getPointerCount() != touchTracker.getPreviousPointerCount()
    }

    fun isSinglePointer(): Boolean {
        return touchTracker.getPointerCount() == 1
    }

    fun isMultiPointer(): Boolean {
        return touchTracker.getPointerCount() > 1
    }

    /**
     * 禁用一个手势方向，此时在对应方向滑动超过10个像素时不会锁定为该方向
     */
    fun disableDirection(direction: Int) {
        // Duplicates are ignored, and a direction that is already locked stays locked.
        if (!disabledDirections.contains(direction)) {
            disabledDirections.add(direction)
        }
    }

    fun addListener(listener: GestureListener<ScaleGestureTracker>) {
        listeners.add(listener)
    }

    /**
     * 根据当前最新的MultiTouchTracker更新捏合缩放结果状态
     */
    fun updateGesture(detector: MultiTouchTracker) {
        // calculate scale
        if (!isSinglePointer()) {
            // Slots 0 and 1 are the two tracked pointers, and start positions are the baseline
            // from the last pointer-count change.
            val sdx = detector.getStartX().get(1) - detector.getStartX().get(0)
            val sdy: Float = detector.getStartY().get(1) - detector.getStartY().get(0)

            val cdx: Float = detector.getCurrentX().get(1) - detector.getCurrentX().get(0)
            val cdy: Float = detector.getCurrentY().get(1) - detector.getCurrentY().get(0)

            val startDistance = hypot(sdx, sdy)
            val currentDistance = hypot(cdx, cdy)

            val tempScale = scale
            // Example: start distance 100, current distance 150 and previous scale 1.2 give scale
            // 1.5 and scaleDelta 1.25.
            scale = currentDistance / startDistance
            scaleDelta = scale / tempScale
            // Focus is refreshed only here, so a single-pointer drag keeps the last pinch focus.
            focusX = average(detector.getCurrentX(), detector.getPointerCount())
            focusY = average(detector.getCurrentY(), detector.getPointerCount())
        } else {
            scale = 1f
            scaleDelta = 1f
        }

        // calculate translation
        deltaX = average(detector.getCurrentX(), detector.getPointerCount()) - average(
            detector.getPreviousX(),
            detector.getPointerCount()
        )
        // Delta is the shift of the pointers' mean position since the last event. Right after a
        // pointer-count change, current equals previous, so the delta is 0 and the translation
        // does not jump.
        translationX += deltaX

        deltaY = average(detector.getCurrentY(), detector.getPointerCount()) - average(
            detector.getPreviousY(),
            detector.getPointerCount()
        )
        translationY += deltaY

        if (isSinglePointer()) {

            // A lock is chosen only once; any locked value, including -1, is kept until reset,
            // even if the gesture goes back to one pointer.
            if (lockedDirection == DIRECTION_NONE) {
                // Ties go to the horizontal test. Example: translation (-12, 5) locks LEFT unless
                // LEFT is disabled; in that case nothing locks and the test repeats on the next
                // update.
                if (abs(translationX) - abs(translationY) >= 0) {
                    if (translationX < -10 && !disabledDirections.contains(DIRECTION_LEFT)) {
                        lockedDirection = DIRECTION_LEFT
                    }
                    if (translationX > 10 && !disabledDirections.contains(DIRECTION_RIGHT)) {
                        lockedDirection = DIRECTION_RIGHT
                    }
                } else {
                    if (translationY < -10 && !disabledDirections.contains(DIRECTION_TOP)) {
                        lockedDirection = DIRECTION_TOP
                    }
                    if (translationY > 10 && !disabledDirections.contains(DIRECTION_BOTTOM)) {
                        lockedDirection = DIRECTION_BOTTOM
                    }
                }
            }
        } else {
            // not a single-pointer gesture
            lockedDirection = -1
        }

        for (listener in listeners) {
            listener.onGestureUpdate(this)
        }
    }

    fun beginGesture(detector: MultiTouchTracker) {
        for (listener in listeners) {
            listener.onGestureBegin(this)
        }
    }

    fun endGesture(detector: MultiTouchTracker) {
        for (listener in listeners) {
            listener.onGestureEnd(this)
        }
        // Listeners get the end callback before this reset, so they still read the final values.
        reset()
    }

    override fun onGestureEnd(detector: MultiTouchTracker) {
        endGesture(detector)
    }

    override fun onGestureUpdate(detector: MultiTouchTracker) {
        updateGesture(detector)
    }

    override fun onGestureBegin(detector: MultiTouchTracker) {
        beginGesture(detector)
    }

    /**
     * 转发touch事件给MultiTouchTracker
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        return touchTracker.onTouchEvent(event)
    }
}
