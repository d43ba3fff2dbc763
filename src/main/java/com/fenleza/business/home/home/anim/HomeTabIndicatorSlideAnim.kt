/*
 * Moves and resizes an indicator bar under a TabLayout's tab texts in step with the pager. At each
 * scroll begin it builds two unstarted ValueAnimators from source to target, one for the bar's x
 * offset and one for its width, and each scroll or end callback scrubs both with
 * setCurrentFraction, whose update listeners apply the value. initIndicator places the bar
 * straight from the selected tab and runs at construction and in c().
 */
package com.fenleza.business.home.home.anim

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import com.fenleza.business.home.R
import com.bytedance.flow.butterfly.extensions.setViewWidth
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.util.setSpacing
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs

class HomeTabIndicatorSlideAnim(private val tabLayout: TabLayout?, private val tabIndicator: View?) : HomeTabBaseOnPageChangeCallback() {

  private var forwardAnimator: ValueAnimator? = null

  private var backwardAnimator: ValueAnimator? = null

  /**
   * Feeds getCurrentPosition, so the base class reads the previous selection from it.
   */
  private var selectedPosition: Int = 0

  init {
    selectedPosition = tabLayout?.selectedTabPosition ?: 0
    initIndicator()
  }

  private fun updateSlideX(animator: ValueAnimator) {
    val translationX = animator.animatedValue as? Float
    tabIndicator?.translationX = translationX ?: 0f
  }

  private fun updateSlideWidth(animator: ValueAnimator) {
    val width = animator.animatedValue as? Float
    tabIndicator?.setViewWidth(width?.toInt() ?: 0)
  }

  override fun getLogTag(): String = "HomeTabIndicatorSlideAnimHelper"

  override fun onTabSelected(position: Int) {
    this.selectedPosition = position
  }

  override fun onScrollBegin(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int) {
    val currentView: View? = tabLayout?.getTabAt(sourcePosition)?.customView?.findViewById(R.id.main_bottom_tab_text)
    val newTabView: View? = tabLayout?.getTabAt(targetPosition)?.customView?.findViewById(R.id.main_bottom_tab_text)
    val oldRect = Rect()
    currentView?.getGlobalVisibleRect(oldRect)
    val newRect = Rect()
    newTabView?.getGlobalVisibleRect(newRect)
    val firstRect = Rect()
    val firstTab = tabLayout?.getTabAt(0)?.customView?.findViewById<View>(R.id.main_bottom_tab_text)
    firstTab?.getGlobalVisibleRect(firstRect)
    // X offsets are measured from the first tab's text, matching the start spacing set in
    // initIndicator; e.g. first text left 40 px, source 40 and target 160 give 0 to 120.
    val scrollBarBackwardAnim = ValueAnimator.ofFloat(abs(oldRect.left.toFloat() - firstRect.left), abs(newRect.left.toFloat() - firstRect.left))
    // The animators are only scrubbed, never started, so the duration times nothing, while the
    // interpolator still shapes each fraction.
    scrollBarBackwardAnim.duration = 200
    scrollBarBackwardAnim.interpolator = InterpolatorHolder.instance.defaultInterpolator()
    scrollBarBackwardAnim.addUpdateListener { animator ->
      updateSlideX(animator)
    }
    backwardAnimator = scrollBarBackwardAnim

    // Width is text width plus 3 dp, the same padding initIndicator uses, so a scrub to 1 matches
    // the resting bar.
    val scrollBarForwardAnim = ValueAnimator.ofFloat((currentView?.width ?: 0) + 3.dpToPx().toFloat(), (newTabView?.width ?: 0) + 3.dpToPx().toFloat())
    scrollBarForwardAnim.duration = 200
    scrollBarForwardAnim.interpolator = InterpolatorHolder.instance.defaultInterpolator()
    scrollBarForwardAnim.addUpdateListener { animator ->
      updateSlideWidth(animator)
    }
    forwardAnimator = scrollBarForwardAnim
  }

  override fun getCurrentPosition(): Int = selectedPosition

  override fun onScrolling(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int) {
    forwardAnimator?.setCurrentFraction(positionOffsetReal)
    backwardAnimator?.setCurrentFraction(positionOffsetReal)
  }

  /** Stops the scrubbing animators and puts the bar back under the selected tab. */
  fun c() {
    forwardAnimator?.cancel()
    backwardAnimator?.cancel()
    initIndicator()
  }

  fun initIndicator() {
    val tabRect = Rect()
    tabLayout?.getGlobalVisibleRect(tabRect)
    // Skips placement until the tab layout has a visible size.
    if (tabRect.width() <= 0) {
      return
    }
    val firstTab = tabLayout?.getTabAt(0)?.customView?.findViewById<View>(R.id.main_bottom_tab_text)
    val firstRect = Rect()
    firstTab?.getGlobalVisibleRect(firstRect)
    // Shifting the start 1.5 dp left of the first text, with 3 dp added to the width, lets the bar
    // overhang each text edge by 1.5 dp.
    tabIndicator?.setSpacing(start = (abs(tabRect.left - firstRect.left) - 1.5.dpToPx()).toInt())
    // Uses the TabLayout's own selection, not selectedPosition.
    val currentTab = tabLayout?.getTabAt(tabLayout?.selectedTabPosition ?: 0)
      ?.customView?.findViewById<View>(R.id.main_bottom_tab_text)
    val currentTabRect = Rect()
    currentTab?.getGlobalVisibleRect(currentTabRect)
    tabIndicator?.translationX = abs(currentTabRect.left - firstRect.left).toFloat()
    val targetWidth = (currentTab?.width ?: 0) + 3.dpToPx
    tabIndicator?.setViewWidth(targetWidth)
  }

  override fun onScrollEnd(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int) {
    forwardAnimator?.setCurrentFraction(positionOffsetReal)
    backwardAnimator?.setCurrentFraction(positionOffsetReal)
  }
}
