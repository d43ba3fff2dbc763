/*
 * Tracks one sheet view and moves it sideways between a hidden and an expanded left edge, both
 * given by the delegate. Each layout records the parent's width, the sheet's width and the side
 * margin, then places the sheet at its state's position. Touches go to a ViewDragHelper, whose
 * callback clamps the sheet between the two positions, reports slide offsets and, on release,
 * calls settle. settle either animates through SettleRunnable, posted frame by frame, or jumps at
 * once. Either way, setStateInternal records the final state and tells the callback only when it
 * changes.
 */
package com.bytedance.tux.sheet.sidesheet

import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Lays a sheet out at the left or right edge of a CoordinatorLayout and lets it be dragged
 * sideways: released past the delegate's threshold, or flung outwards, it hides ([STATE_HIDDEN]);
 * otherwise it settles back ([STATE_EXPANDED]). The side's geometry comes from its
 * [SideSheetDelegate]; positions are the sheet's left edge.
 */
class SideSheetBehavior<V : View>(leftSide: Boolean = false) : CoordinatorLayout.Behavior<V>() {

    private val delegate: SideSheetDelegate =
        if (leftSide) LeftSideSheetDelegate(this) else RightSideSheetDelegate(this)

    private var callback: SideSheetCallback? = null
    private var dragHelper: ViewDragHelper? = null
    /**
     * The first child laid out; later layouts keep it.
     */
    private var sheet: V? = null

    var sheetWidth = 0
        private set
    var sheetMargin = 0
        private set
    var parentWidth = 0
        private set

    /** The sheet's left edge while hidden on the right side: the parent's width. */
    val sheetOffset: Int
        get() = parentWidth

    /** How much of a drag's distance moves the sheet. */
    var dragFactor = 1f

    private var currentState = STATE_EXPANDED

    /**
     * Setting [STATE_EXPANDED] or [STATE_HIDDEN] moves a laid out sheet there.
     */
    var state: Int
        get() = currentState
        set(value) {
            if (currentState == value) return
            val view = sheet
            // Before the first layout, or for any state other than expanded and hidden, the value
            // is only recorded and the callback is not told. A recorded STATE_HIDDEN is then
            // applied by the next layout.
            if (view == null || (value != STATE_EXPANDED && value != STATE_HIDDEN)) {
                currentState = value
                return
            }
            settle(view, value)
        }

    fun setCallback(callback: SideSheetCallback?) {
        this.callback = callback
    }

    private fun positionOf(state: Int) =
        if (state == STATE_HIDDEN) delegate.getHiddenPosition() else delegate.getExpandedOffset()

    private fun setStateInternal(value: Int) {
        if (currentState == value) return
        currentState = value
        sheet?.let { callback?.onStateChanged(it, value) }
    }

    private fun settle(view: V, target: Int) {
        val helper = dragHelper
        // smoothSlideViewTo returns true while the sheet still has to move, so the state stays
        // settling until SettleRunnable ends it.
        if (helper != null && helper.smoothSlideViewTo(view, positionOf(target), view.top)) {
            setStateInternal(STATE_SETTLING)
            ViewCompat.postOnAnimation(view, SettleRunnable(view, target))
        } else {
            // With no animation the sheet jumps by the difference: a left edge of 600 and a target
            // of 1080 moves it by 480.
            ViewCompat.offsetLeftAndRight(view, positionOf(target) - view.left)
            setStateInternal(target)
        }
    }

    private inner class SettleRunnable(private val view: V, private val target: Int) : Runnable {
        override fun run() {
            // Each frame advances the slide and reposts itself; once the slide stops, the target
            // state is set.
            if (dragHelper?.continueSettling(true) == true) {
                ViewCompat.postOnAnimation(view, this)
            } else {
                setStateInternal(target)
            }
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        if (sheet == null) {
            sheet = child
            callback?.onSheetAttached(child)
        }
        if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, dragCallback)
        // Read before the parent lays the child out again, so a layout during a drag or settle
        // keeps the sheet where it was instead of snapping.
        val savedLeft = child.left
        parent.onLayoutChild(child, layoutDirection)
        parentWidth = parent.width
        sheetWidth = child.width
        // Zero when the layout params carry no margins.
        sheetMargin = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.let { delegate.getSideMargin(it) } ?: 0
        val target = if (currentState == STATE_DRAGGING || currentState == STATE_SETTLING) savedLeft
        else positionOf(currentState)
        ViewCompat.offsetLeftAndRight(child, target - child.left)
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return child.isShown && dragHelper?.shouldInterceptTouchEvent(event) == true
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Without a helper the event is left unconsumed.
        dragHelper?.processTouchEvent(event) ?: return false
        return true
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable =
        SavedState(super.onSaveInstanceState(parent, child) ?: View.BaseSavedState.EMPTY_STATE, this)

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        // Only the state is recorded here; the next layout places the sheet at it.
        val saved = state as SavedState
        saved.superState?.let { super.onRestoreInstanceState(parent, child, it) }
        // A sheet comes back expanded or hidden, never caught mid-move.
        currentState = if (saved.state == STATE_HIDDEN) STATE_HIDDEN else STATE_EXPANDED
    }

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === sheet

        override fun onViewDragStateChanged(dragState: Int) {
            // Only the start of a drag is mapped here; settling and the end state come from settle
            // after release.
            if (dragState == ViewDragHelper.STATE_DRAGGING) setStateInternal(STATE_DRAGGING)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            callback?.onSlide(changedView, delegate.computeSlideOffset(left))
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fling decides by its direction; a slow release decides by where the sheet was let
            // go.
            val hide = if (delegate.isFlingVelocity(xvel, yvel)) delegate.isHideVelocity(xvel)
            else delegate.shouldHideOnRelease(releasedChild)
            @Suppress("UNCHECKED_CAST")
            settle(releasedChild as V, if (hide) STATE_HIDDEN else STATE_EXPANDED)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val a = delegate.getHiddenPosition()
            val b = delegate.getExpandedOffset()
            // minOf and maxOf keep this right on either side: positions 1080 and 700 allow left
            // edges from 700 to 1080.
            return left.coerceIn(minOf(a, b), maxOf(a, b))
        }

        // The sheet never moves vertically.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun getViewHorizontalDragRange(child: View): Int = sheetWidth + sheetMargin
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_HIDDEN = 5
    }
}
