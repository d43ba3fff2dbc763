/*
 * A Robolectric test of TuxTabBar with two tabs in a 1000 by 100 bar. It checks that the indicator
 * drawable is centred under the selected tab and that a selection flagged as coming from the pager
 * is not passed to listeners. It also checks that setScrollPosition places the indicator between
 * the tabs in proportion to the offset.
 */
package com.bytedance.tux.tab

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TuxTabBarTest {

    @Test
    fun theIndicatorFollowsTheSelectionAndThePagerScroll() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = TuxTabBar(activity)
        val selected = mutableListOf<Int>()
        bar.addOnTabSelectedListener { selected += it.position }
        val first = bar.addTab("For you")
        val second = bar.addTab("Following")
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 100)
        // The tab views sit in the bar's first child, a strip holding one view per tab in order.
        val strip = bar.getChildAt(0) as ViewGroup
        val firstView = strip.getChildAt(0)
        val secondView = strip.getChildAt(1)
        // The centre uses integer halving, so the comparisons allow a tolerance of 1 pixel.
        fun centre(v: View) = (v.left + v.right) / 2

        assertEquals(0, bar.getSelectedTabPosition())
        assertEquals(centre(firstView), bar.indicator.bounds.centerX(), 1)

        // This selection is reported to the listener as 1. The 0 before it in the list comes from
        // adding the first tab, and the true flag on the next call keeps that call out.
        bar.selectTab(second, false)
        assertEquals(1, bar.getSelectedTabPosition())
        assertEquals(centre(secondView), bar.indicator.bounds.centerX(), 1)
        // A selection from a page change is not reported again.
        bar.selectTab(first, true)
        assertEquals(listOf(0, 1), selected)

        // Half way from the first page to the second, the indicator is half way between the tabs.
        bar.setScrollPosition(0, 0.5f, true, true)
        assertEquals((centre(firstView) + centre(secondView)) / 2, bar.indicator.bounds.centerX(), 1)
        assertEquals(true, secondView.isSelected)
    }

    /**
     * A local Int overload that delegates to JUnit's float assertEquals with a tolerance, used for
     * the pixel comparisons.
     */
    private fun assertEquals(expected: Int, actual: Int, delta: Int) = assertEquals(expected.toFloat(), actual.toFloat(), delta.toFloat())
}
