package com.fenleza.business.home.home.anim

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fenleza.business.home.R
import com.google.android.material.tabs.TabLayout

/**
 * Slides the home tab titles with the pager: the source title fades and shrinks while the target
 * grows, scrubbed by the scroll fraction. While locked the titles keep their state; [b] shows or
 * hides the entrances beside the tabs.
 */
class HomeTabTextSlideAnim(
    private val tabContainer: ViewGroup?,
    private val tabLayout: TabLayout?,
    private val tabIcon: View?,
    private val searchTab: View?,
    private val recommendTab: View?,
    private val slideDashView: View?,
    private val canSwitchTab: (Int) -> Boolean,
    private val shouldInterceptBack: (Int) -> Boolean,
) : HomeTabBaseOnPageChangeCallback() {

    private var selectedPosition: Int = tabLayout?.selectedTabPosition?.coerceAtLeast(0) ?: 0

    private var locked = false

    private var animator: ValueAnimator? = null

    init {
        for (i in 0 until (tabLayout?.tabCount ?: 0)) {
            applyFraction(i, if (i == selectedPosition) 1f else 0f)
        }
    }

    private fun titleOf(position: Int): View? =
        tabLayout?.getTabAt(position)?.customView?.findViewById(R.id.tab_title)

    /** Fraction 1 is the selected look (full size and alpha), 0 the unselected one. */
    private fun applyFraction(position: Int, fraction: Float) {
        val title = titleOf(position) ?: return
        val scale = UNSELECTED_SCALE + (1f - UNSELECTED_SCALE) * fraction
        title.scaleX = scale
        title.scaleY = scale
        title.alpha = UNSELECTED_ALPHA + (1f - UNSELECTED_ALPHA) * fraction
    }

    /** Locks (true) or unlocks the titles; a locked slide leaves them as they are. */
    fun a(isLock: Boolean) {
        locked = isLock
    }

    /** Shows or hides the search and recommend entrances and the slide dash beside the tabs. */
    fun b(isVisible: Boolean) {
        searchTab?.let { if (it.tag != HIDDEN_TAG) it.alpha = if (isVisible) 1f else 0f }
        recommendTab?.let { it.alpha = if (isVisible) 1f else 0f }
        slideDashView?.isVisible = isVisible
        tabContainer?.requestLayout()
    }

    /** Ends any running title animation, leaving the selected tab in its selected look. */
    fun c() {
        animator?.cancel()
        animator = null
        for (i in 0 until (tabLayout?.tabCount ?: 0)) {
            applyFraction(i, if (i == selectedPosition) 1f else 0f)
        }
        tabIcon?.isVisible = true
    }

    override fun getCurrentPosition(): Int = selectedPosition

    override fun onTabSelected(position: Int) {
        // A tab whose page refuses the switch keeps the previous selection's look.
        if (!canSwitchTab(position) && shouldInterceptBack(selectedPosition)) {
            return
        }
        selectedPosition = position
    }

    override fun onScrollBegin(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int) {
        onScrolling(sourcePosition, targetPosition, positionOffsetReal, positionOffsetPixels)
    }

    override fun onScrolling(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int) {
        if (locked) return
        applyFraction(sourcePosition, 1f - positionOffsetReal)
        applyFraction(targetPosition, positionOffsetReal)
    }

    override fun onScrollEnd(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int) {
        if (locked) return
        applyFraction(sourcePosition, 1f - positionOffsetReal)
        applyFraction(targetPosition, positionOffsetReal)
    }

    override fun getLogTag(): String = "HomeTabTextSlideAnim"

    private companion object {
        const val UNSELECTED_SCALE = 0.82f
        const val UNSELECTED_ALPHA = 0.6f
        const val HIDDEN_TAG = "hidden"
    }
}
