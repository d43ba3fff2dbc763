/*
 * Records the positions of at most two touch pointers across a gesture so another object can read
 * them. onTouchEvent is the entry point, and a down starts the gesture. Any change in the number
 * of pointers re-reads every tracked slot and sets its start, previous and current positions to
 * the same point. Each move shifts current into previous before reading new coordinates. The
 * single listener is told when the gesture begins, after each update, and when it ends. The
 * getters hand out the live arrays, not copies.
 */
package com.bytedance.photodraweeview.gesture

import android.view.MotionEvent

class MultiTouchTracker {

    companion object {

        /**
         * Slot count for every array below; pointers beyond the first two in the event are
         * ignored.
         */
        private const val MAX_POINTERS = 2

    }

    /**
     * Pointer id held by each slot, or -1 when the slot is empty; updatePointers finds each
     * pointer again by this id.
     */
    private val pointerIds = IntArray(MAX_POINTERS)

    /**
     * Positions from the last time recordPointers filled the slot; only a change in pointer count
     * moves this baseline.
     */
    private val startX = FloatArray(MAX_POINTERS)
    private val startY = FloatArray(MAX_POINTERS)

    private val currentX = FloatArray(MAX_POINTERS)
    private val currentY = FloatArray(MAX_POINTERS)

    private val previousX = FloatArray(MAX_POINTERS)
    private val previousY = FloatArray(MAX_POINTERS)

    private var pointerCount: Int = 0
    private var previousPointerCount: Int = 0

    private var active = false

    fun  getPointerCount(): Int = pointerCount

    fun  getPreviousPointerCount(): Int = previousPointerCount

    fun  getStartX(): FloatArray = startX

    fun  getStartY(): FloatArray = startY

    fun  getCurrentX(): FloatArray = currentX

    fun  getCurrentY(): FloatArray = currentY

    fun  getPreviousX(): FloatArray = previousX

    fun  getPreviousY(): FloatArray = previousY

    private var listener: GestureListener<MultiTouchTracker>? = null

    fun setListener(listener: GestureListener<MultiTouchTracker>?) {
        this.listener = listener
    }

    /**
     * Maps a slot number to an index in the event, skipping the pointer that is being lifted
     * (MotionEvent.ACTION_POINTER_UP has the value 6). Example: with three pointers and index 0
     * lifting, slot 0 maps to index 1 and slot 1 to index 2. With two pointers and index 1
     * lifting, slot 0 maps to index 0 and slot 1 to -1.
     */
    private fun getPointerIndex(event: MotionEvent, pointerIndex: Int): Int {
        val pIndex = pointerIndex
        val count: Int = event.getPointerCount()
        val action = event.getActionMasked()
        val index = event.getActionIndex()
        if ((action == MotionEvent.ACTION_UP || 6 == action) && pIndex >= index) {
            // skip index
            return if (pIndex + 1 >= count) {
                -1
            } else pIndex + 1
        }
        return if (pIndex >= count) {
            -1
        } else pIndex
    }

    /**
     * Sets start, previous and current to the same point, so the next update sees zero movement.
     * Empty slots get id -1 and keep their old coordinates, and they are not counted in
     * pointerCount.
     */
    private fun recordPointers(event: MotionEvent) {
        val action = event.getAction()
        previousPointerCount = pointerCount
        pointerCount = 0
        for (i in 0 until MAX_POINTERS) {
            val pointerN: Int = getPointerIndex(event, i)
            if (pointerN == -1) {
                // missing
                pointerIds[i] = -1
            } else {
                pointerIds[i] = event.getPointerId(pointerN)
                previousX[i] = event.getX(pointerN)
                startX[i] = previousX[i]
                currentX[i] = startX[i]
                previousY[i] = event.getY(pointerN)
                startY[i] = previousY[i]
                currentY[i] = startY[i]
                pointerCount += 1
            }
        }
    }

    /**
     * Leaves start and pointerCount alone, so previousPointerCount ends equal to pointerCount and
     * a move never reports a count change.
     */
    private fun updatePointers(event: MotionEvent) {
        previousPointerCount = pointerCount
        for (i in 0 until MAX_POINTERS) {
            val pointerN: Int =
                event.findPointerIndex(pointerIds[i])
            if (pointerN != -1) {
                previousX[i] = currentX[i]
                previousY[i] = currentY[i]
                currentX[i] = event.getX(pointerN)
                currentY[i] = event.getY(pointerN)
            }
        }
    }

    private fun reset() {
        active = false
        pointerCount = 0
        previousPointerCount = 0
        for (i in 0 until MAX_POINTERS) {
            pointerIds[i] = -1
            startX[i] = 0f
            startY[i] = 0f
            currentX[i] = 0f
            currentY[i] = 0f
            previousX[i] = 0f
            previousY[i] = 0f
        }
    }

    private fun onGestureStart() {
        active = true
        listener?.onGestureBegin(this)
    }

    private fun onGestureMove() {
        listener?.onGestureUpdate(this)
    }

    private fun onGestureFinish() {
        listener?.onGestureEnd(this)
        reset()
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getActionMasked()) {
            MotionEvent.ACTION_DOWN -> {
                // onGestureStart runs before recordPointers, so the begin callback still sees the
                // counts from before this down.
                onGestureStart()
                recordPointers(event)
                return true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // No return here: this case falls through to onGestureMove below.
                recordPointers(event)
            }
            MotionEvent.ACTION_MOVE -> {
                updatePointers(event)
                listener?.onGestureUpdate(this)
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                onGestureFinish()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // For ACTION_UP the only pointer left is the one being skipped, so pointerCount
                // becomes 0 and the gesture ends.
                recordPointers(event)
                if (pointerCount == 0) {
                    onGestureFinish()
                    return true
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                recordPointers(event)
                // With at least one pointer still down, the gesture continues and the listener
                // gets an update with the re-recorded positions.
                if (pointerCount == 0) {
                    onGestureFinish()
                    return true
                }
            }
            else -> return true
        }
        // Reached only after POINTER_DOWN, or after an UP or POINTER_UP that leaves pointers down.
        onGestureMove()
        return true
    }
}
