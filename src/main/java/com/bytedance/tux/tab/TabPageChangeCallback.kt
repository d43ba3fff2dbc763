/*
 * Keeps the two latest ViewPager2 scroll states and derives from them the flags passed to the tab
 * bar on scroll and on selection.
 */
package com.bytedance.tux.tab

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING
import java.lang.ref.WeakReference

/**
 * Forwards [ViewPager2] scrolling and page selection to a [TuxTabBar], using the last two
 * scroll states to tell a user drag from a programmatic page change.
 */
class TabPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    private lateinit var tabBarRef: WeakReference<TuxTabBar>
    private var currentState: Int = 0
    private var previousState: Int = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The third argument is true unless settling began without a drag. The fourth is false
        // only when settling came straight from idle, as after the page is set in code.
        tabBarRef.get()?.setScrollPosition(
            position,
            positionOffset,
            currentState != SCROLL_STATE_SETTLING || previousState == SCROLL_STATE_DRAGGING,
            !(currentState == SCROLL_STATE_SETTLING && previousState == SCROLL_STATE_IDLE)
        )
    }

    override fun onPageSelected(position: Int) {
        tabBarRef.get()?.let {
            // Skips pages that are already selected and positions past the last tab.
            if (it.getSelectedTabPosition() != position && position < it.getTabCount()) {
                // True when the change did not come from an in-progress drag, meaning the pager is
                // idle or is settling straight from idle.
                val scrollSelect = (currentState == SCROLL_STATE_IDLE ||
                        currentState == SCROLL_STATE_SETTLING && previousState == SCROLL_STATE_IDLE)
                it.selectTab(
                    it.getTabAt(position),
                    scrollSelect
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        previousState = currentState
        currentState = state
    }
}
