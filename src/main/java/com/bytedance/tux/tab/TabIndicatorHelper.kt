/*
 * Positions a tab indicator drawable horizontally under one tab or between two tabs, keeping the
 * drawable's own top and bottom. A tab's rectangle is either its full bounds or a content-sized
 * box centered in it. Positions between two tabs are interpolated linearly.
 */
package com.bytedance.tux.tab

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

class TabIndicatorHelper {
    fun updateIndicator(tabLayout: TuxTabBar, tabView: View?, indicator: Drawable) {
        val rectF = getTabRect(tabLayout, tabView)
        indicator.setBounds(rectF.left.toInt(), indicator.bounds.top, rectF.right.toInt(), indicator.bounds.bottom)
    }

    fun updateIndicatorBetween(tabLayout: TuxTabBar, leftView: View?, rightView: View?, fraction: Float, indicator: Drawable) {
        val rect1 = getTabRect(tabLayout, leftView)
        val rect2 = getTabRect(tabLayout, rightView)
        indicator.setBounds(lerp(rect1.left, rect2.left, fraction).toInt(),
            indicator.bounds.top, lerp(rect1.right, rect2.right, fraction).toInt(),
            indicator.bounds.bottom)
    }

    private fun lerp(a: Float, b: Float, f: Float): Float {
        // E.g. lefts of 0 and 200 with fraction 0.25 give 50.
        return (1f - f) * a + f * b
    }

    companion object {
        private val defaultIndicatorHeight = 24

        fun computeTabRect(tabView: TuxTabBar.TabView, indicatorHeight: Int): RectF {
            var width = tabView.contentWidth
            val height = tabView.contentHeight
            // The box is never narrower than indicatorHeight dp converted to pixels.
            val minWidth = dpToPx(indicatorHeight).roundToInt()
            if (width < minWidth) {
                width = minWidth
            }
            val centerX = (tabView.left + tabView.right) / 2
            val centerY = (tabView.top + tabView.bottom) / 2
            // Integer halving drops odd pixels: center 200 with width 41 gives 180 to 220.
            return RectF((centerX - width / 2).toFloat(), (centerY - height / 2).toFloat(),
                (centerX + width / 2).toFloat(), (centerY + height / 2).toFloat())
        }

        fun getTabRect(tabLayout: TuxTabBar, tabView: View?): RectF {
            if (tabView == null) {
                // A missing view yields an empty rect, so the indicator's edges are set to 0 or
                // interpolated from 0.
                return RectF()
            }
            return if (!tabLayout.isFullWidthIndicator() && tabView is TuxTabBar.TabView) {
                computeTabRect(tabView, defaultIndicatorHeight)
            } else {
                RectF(tabView.left.toFloat(), tabView.top.toFloat(), tabView.right.toFloat(), tabView.bottom.toFloat())
            }
        }
    }
}
