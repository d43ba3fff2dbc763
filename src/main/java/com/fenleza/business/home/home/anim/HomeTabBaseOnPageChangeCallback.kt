/*
 * Turns ViewPager2 callbacks into begin, scrolling and end calls with a fixed source page, target
 * page and a 0-to-1 fraction, for subclasses that animate tab changes. Each cycle takes its
 * direction from its first two offsets, and onPageScrollStateChanged resets on drag and, when the
 * pager goes idle, sends a missing end or a whole begin and end pair.
 */
package com.fenleza.business.home.home.anim

import android.util.Log
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE

abstract class HomeTabBaseOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {

  private var forwardScroll: Boolean? = null

  private var scrollBegun: Boolean = false

  private var lastOffset = Float.MIN_VALUE

  /**
   * 源position(当前展示)
   */
  private var sourcePosition: Int = NO_POSITION

  /**
   * 目标position(即将跳转)
   */
  private var targetPosition: Int = NO_POSITION

  /**
   * Selection before the latest onPageSelected, used as the source when a page change arrives with
   * no open scroll cycle.
   */
  private var lastSelectedPosition: Int = Int.MIN_VALUE

  private var lastPosition: Int = Int.MIN_VALUE

  /**
   * A change in the pager's reported position restarts direction detection, so the next callback
   * only records its offset.
   */
  private fun updateLastPosition(newPosition: Int) {
    if (newPosition != lastPosition) {
      lastOffset = Float.MIN_VALUE
      forwardScroll = null
    }
    lastPosition = newPosition
  }

  override fun onPageSelected(position: Int) {
    super.onPageSelected(position)
    // Read before onTabSelected so a subclass that stores the position there still returns the old
    // one here.
    lastSelectedPosition = getCurrentPosition()
    onTabSelected(position)
    Log.d(getLogTag(), "onPageSelected >>> $position , lastSelectedPosition >>> $lastSelectedPosition, currentSelectedPosition >>> ${getCurrentPosition()}")
  }

  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    updateLastPosition(position)
    val lastOffset = lastOffset
    if (lastOffset == Float.MIN_VALUE) {
      this.lastOffset = positionOffset
      // 首次回调只记录offset，不触发滑动回调
      return
    }
    val isBegan = forwardScroll == null
    if (isBegan) {
      // Example: on page 1, dragging toward page 2 gives position 1 with offsets 0.1 then 0.2, so
      // forward, source 1, target 2; dragging toward page 0 gives position 0 with 0.9 then 0.8, so
      // backward, source 1, target 0.
      forwardScroll = positionOffset > lastOffset
      sourcePosition = if (forwardScroll == true) position else position + 1
      targetPosition = if (forwardScroll == true) position + 1 else position
    }
    // 判断滚动方向后，将offset数值变换为动画的fraction数值
    val positionOffsetReal = when {
      forwardScroll == true -> if (position == targetPosition) 1f else positionOffset
      // In the backward example, offset 0.8 at position 0 becomes fraction 0.2, and position 1
      // means the pager sits on the source again, so 0.
      position == sourcePosition -> 0f
      else -> 1 - positionOffset
    }
    when {
      isBegan -> {
        Log.d(getLogTag(), "onPageScrollBegin: $position >>> $sourcePosition -> $targetPosition, $positionOffset -> $positionOffsetReal, $positionOffsetPixels")
        scrollBegun = true
        onScrollBegin(sourcePosition, targetPosition, positionOffsetReal, positionOffsetPixels)
      }
      positionOffsetReal > 0f && positionOffsetReal < 1f -> {
        Log.d(getLogTag(), "onPageScrolling: $position >>> $sourcePosition -> $targetPosition, $positionOffset -> $positionOffsetReal, $positionOffsetPixels")
        onScrolling(sourcePosition, targetPosition, positionOffsetReal, positionOffsetPixels)
      }
      else -> {
        Log.d(getLogTag(), "onPageScrollEnd: $position >>> $sourcePosition -> $targetPosition, $positionOffset -> $positionOffsetReal, $positionOffsetPixels")
        scrollBegun = false
        onScrollEnd(sourcePosition, targetPosition, positionOffsetReal, positionOffsetPixels)
      }
    }
    // A fraction of 0 or 1 closes the cycle, so the next scroll restarts direction detection.
    if (positionOffsetReal == 0f || positionOffsetReal == 1f) {
      this.lastOffset = Float.MIN_VALUE
      forwardScroll = null
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
    super.onPageScrollStateChanged(state)
    Log.d(getLogTag(), "onPageScrollStateChanged: $state")

    when {
      state == SCROLL_STATE_DRAGGING -> {
        lastOffset = Float.MIN_VALUE
        forwardScroll = null
      }
      state == SCROLL_STATE_IDLE && scrollBegun -> {
        // 滚动已开始但没有收到结束回调，在这里补发结束回调
        val currentPosition = getCurrentPosition()
        // Example with source 1 and target 2: landing on 2 gives fraction 1 toward 2, snapping
        // back to 1 gives 0 toward 2, and landing on 3 gives 1 toward 3.
        val positionOffsetReal = if (currentPosition == targetPosition || currentPosition != sourcePosition) 1f else 0f
        val finalSourcePosition = sourcePosition
        val finalTargetPosition = if (currentPosition == targetPosition || currentPosition == sourcePosition) targetPosition else currentPosition
        onScrollEnd(finalSourcePosition, finalTargetPosition, positionOffsetReal, 0)
        Log.d(getLogTag(), "onPageScrollEnd(SCROLL_STATE_IDLE) 滚动周期没走完: source -> target >>> $sourcePosition -> $finalTargetPosition, positionOffsetReal -> $positionOffsetReal, positionOffsetPixels -> 0")
        scrollBegun = false
      }
      // With no open cycle and a selection other than the last target, sends a full pair: last
      // selection 0 and current 2 give begin(0, 2, 0) then end(0, 2, 1).
      state == SCROLL_STATE_IDLE && targetPosition != getCurrentPosition() -> {
        val positionOffsetReal = 1f
        onScrollBegin(lastSelectedPosition, getCurrentPosition(), 0f, 0)
        onScrollEnd(lastSelectedPosition, getCurrentPosition(), positionOffsetReal, 0)
        Log.d(getLogTag(), "onPageScrollEnd(SCROLL_STATE_IDLE) 啥也没开始: source -> target >>> $lastSelectedPosition -> ${getCurrentPosition()}, positionOffsetReal -> 1f, positionOffsetPixels -> 0")
      }
    }
  }

  abstract fun getCurrentPosition(): Int

  abstract fun onTabSelected(position: Int)

  abstract fun onScrollEnd(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int)

  abstract fun onScrolling(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int)

  abstract fun onScrollBegin(sourcePosition: Int, targetPosition: Int, positionOffsetReal: Float, positionOffsetPixels: Int)

  abstract fun getLogTag(): String
}
