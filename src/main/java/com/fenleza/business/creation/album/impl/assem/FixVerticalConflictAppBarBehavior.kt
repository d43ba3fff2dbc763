/*
 * Changes AppBarLayout scrolling in a CoordinatorLayout. When an expanded, collapsible app bar
 * gets a scroll toward the top from content already at its top, the pre-scroll is dropped. The
 * content's nested scroll is then stopped and restarted, and a flag makes the app bar refuse that
 * next start once.
 */
package com.fenleza.business.creation.album.impl.assem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class FixVerticalConflictAppBarBehavior : AppBarLayout.Behavior {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * This flag is set only by the stop branch. The next onStartNestedScroll or the next normal
     * pre-scroll clears it.
     */
    private var shouldNotStartNestedScroll = false

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // For example, top 0, a scroll range of 200, a dy of -15 and a list on its first row take
        // this branch; super is skipped, so consumed stays untouched.
        if (child.top == 0 && dy < 0 && child.totalScrollRange > 0 && !target.canScrollVertically(-1)) {
            //cannot scroll vertically to top anymore, children should not be fling
            shouldNotStartNestedScroll = true
            //stop fling
            ViewCompat.stopNestedScroll(target)
            //restart nested scrolling on the vertical axis
            target.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        } else {
            shouldNotStartNestedScroll = false
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        return if (shouldNotStartNestedScroll) {
            shouldNotStartNestedScroll = false
            false
        } else {
            super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
        }
    }
}
