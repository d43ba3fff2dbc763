/*
 * Mirrors the left delegate for a sheet anchored at the parent's right edge. The hidden position
 * is the behavior's sheetOffset, and the expanded offset is one sheet width plus margin inside it,
 * clamped to zero. Slide offset and the hide-on-release midpoint are derived from those two
 * values.
 */
package com.bytedance.tux.sheet.sidesheet

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlin.math.abs

internal class RightSideSheetDelegate(private val sheetBehavior: SideSheetBehavior<out View>) : SideSheetDelegate() {
    override fun computeSlideOffset(position: Int): Float {
        // Slide offset is 0 at the hidden position and 1 at the expanded one. Example: hidden
        // 1080, width 300 and margin 0 give expanded 780, and position 930 gives 150 / 300 = 0.5.
        val expandedRange = getHiddenPosition() - getExpandedOffset()
        return (getHiddenPosition() - position).toFloat() / expandedRange
    }

    override fun getHiddenPosition() = sheetBehavior.sheetOffset

    override fun getSideMargin(marginLayoutParams: ViewGroup.MarginLayoutParams) = marginLayoutParams.rightMargin

    override fun getParentEdge(parent: CoordinatorLayout) = parent.right

    override fun isHideVelocity(velocity: Float): Boolean {
        return velocity < 0
    }

    override fun isFlingVelocity(xVelocity: Float, yVelocity: Float): Boolean {
        return abs(xVelocity) > abs(yVelocity) && abs(xVelocity) > 500
    }

    override fun shouldHideOnRelease(releasedChild: View): Boolean {
        // The sheet hides when its left edge is past the midpoint. With hidden 1080 and expanded
        // 780, the cutoff is 930.
        return releasedChild.left > (getHiddenPosition() + getExpandedOffset()) / 2
    }

    override fun isDraggedPastThreshold(child: View, transX: Float): Boolean {
        return abs(child.right + transX * sheetBehavior.dragFactor) > 0.5f
    }

    override fun getExpandedOffset(): Int {
        return (getHiddenPosition() - sheetBehavior.sheetWidth - sheetBehavior.sheetMargin).coerceAtLeast(0)
    }

    override fun <V : View> getViewEdgeOffset(view: V): Int {
        return view.left - sheetBehavior.sheetMargin
    }

    override fun getInnerOffset(): Int {
        // Unlike the left delegate, which returns -sheetWidth, the inner offset here is the
        // expanded offset itself.
        return getExpandedOffset()
    }

    override fun getPeekOffset(): Int {
        return sheetBehavior.sheetOffset
    }
}
