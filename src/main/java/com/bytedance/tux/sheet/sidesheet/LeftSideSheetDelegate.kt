/*
 * Turns a left-anchored side sheet's geometry into offsets and gesture decisions for
 * SideSheetBehavior. The hidden position sits one sheet width plus margin left of zero, and the
 * expanded offset sits at the margin, floored at zero. Slide offset, release and fling checks are
 * all derived from those two positions, which are read live from the behavior's sheetWidth and
 * sheetMargin.
 */
package com.bytedance.tux.sheet.sidesheet

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlin.math.abs
import kotlin.math.max

internal class LeftSideSheetDelegate(private val sheetBehavior: SideSheetBehavior<out View>) :
    SideSheetDelegate() {
    override fun computeSlideOffset(position: Int): Float {
        // Slide offset is 0 at the hidden position and 1 at the expanded offset. Example: hidden
        // -300, expanded 0, position -150 gives 150 / 300 = 0.5.
        val expandedRange = getExpandedOffset() - getHiddenPosition()
        return (position - getHiddenPosition()).toFloat() / expandedRange
    }

    /**
     * Example: with width 300 and margin 0 this gives -300, so the sheet's right edge is at the
     * parent's left edge.
     */
    override fun getHiddenPosition(): Int = -sheetBehavior.sheetWidth - sheetBehavior.sheetMargin

    override fun getSideMargin(marginLayoutParams: ViewGroup.MarginLayoutParams) = marginLayoutParams.leftMargin

    override fun getParentEdge(parent: CoordinatorLayout) = parent.left

    override fun isHideVelocity(velocity: Float): Boolean {
        return velocity > 0
    }

    override fun isFlingVelocity(xVelocity: Float, yVelocity: Float): Boolean {
        // A fling must be mostly horizontal and faster than 500 in x; the same rule applies to
        // both sides.
        return abs(xVelocity) > abs(yVelocity) && abs(xVelocity) > 500
    }

    override fun shouldHideOnRelease(releasedChild: View): Boolean {
        // Hides when the right edge is left of half the range. With a range of 300 the cutoff is
        // 150.
        return releasedChild.right < (getExpandedOffset() - getHiddenPosition()) / 2
    }

    override fun isDraggedPastThreshold(child: View, transX: Float): Boolean {
        // The left edge plus the scaled translation is compared against half a pixel, so almost
        // any displacement from zero counts as dragged.
        return abs(child.left + transX * sheetBehavior.dragFactor) > 0.5f
    }

    override fun getExpandedOffset(): Int {
        return max(0, sheetBehavior.sheetMargin)
    }

    override fun <V : View> getViewEdgeOffset(view: V): Int {
        return view.right + sheetBehavior.sheetMargin
    }

    override fun getInnerOffset(): Int {
        return -sheetBehavior.sheetWidth
    }

    override fun getPeekOffset(): Int {
        return sheetBehavior.sheetMargin
    }
}
