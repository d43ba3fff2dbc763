/*
 * Declares the edge-specific geometry and gesture rules a side sheet needs, so that left and right
 * anchoring share one behavior. Implementations map a view position to a slide offset (0 at
 * hidden, 1 at expanded), report hidden, expanded, peek and inner offsets, and decide from
 * velocity or release position whether the sheet should hide.
 */
package com.bytedance.tux.sheet.sidesheet

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

internal abstract class SideSheetDelegate {
    companion object;

    abstract fun computeSlideOffset(position: Int): Float

    abstract fun getHiddenPosition(): Int

    abstract fun getSideMargin(marginLayoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getParentEdge(parent: CoordinatorLayout): Int

    abstract fun isHideVelocity(velocity: Float): Boolean

    abstract fun isFlingVelocity(xVelocity: Float, yVelocity: Float): Boolean

    abstract fun shouldHideOnRelease(releasedChild: View): Boolean

    abstract fun isDraggedPastThreshold(child: View, transX: Float): Boolean

    abstract fun getExpandedOffset(): Int

    abstract fun <V : View> getViewEdgeOffset(view: V): Int

    abstract fun getInnerOffset(): Int

    abstract fun getPeekOffset(): Int
}
