/*
 * Tracks one touch stream against a given parent. On down it records the position and asks the
 * parent not to intercept, and it repeats that request on every move. On up it measures the
 * straight-line distance from the down point and calls the exit listener when the distance is at
 * least five times the touch slop. Any other action, such as cancel or a second pointer going
 * down, clears the down point, so a later up cannot fire. The clean-mode flag is only stored and
 * returned here.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewParent
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 请求父布局不拦截手指事件，抬起时滑动距离足够则退出清屏模式
 * */
internal class SlideGestureDetector(context: Context) {

  private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }

  /**
   * -1f means no down point has been recorded.
   */
  private var downX: Float = -1f

  private var downY: Float = -1f

  private var lastX = 0f
  private var lastY = 0f

  private var cleanModeEnabled: Boolean = false

  private var exitCleanModeListener: (() -> Unit)? = null

  fun handleTouch(ev: MotionEvent, srcParent: ViewParent?) {
    // 记录原始坐标
    val currentX = ev.x
    val currentY = ev.y

    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        downX = ev.x
        downY = ev.y
        srcParent?.requestDisallowInterceptTouchEvent(true)
      }

      MotionEvent.ACTION_MOVE -> {
        // 永远不允许上层拦截事件
        srcParent?.requestDisallowInterceptTouchEvent(true)
      }

      MotionEvent.ACTION_UP -> {
        if (downX != -1f && downY != -1f) {
          val dx = abs(ev.x - downX)
          val dy = abs(ev.y - downY)
          // With a slop of 8px the threshold is 40px; dx 30 and dy 40 give a distance of 50, which
          // calls the listener.
          val distance = sqrt((dx * dx + dy * dy).toDouble())

          if (distance >= touchSlop * 5) {
            exitCleanModeListener?.invoke()
          }
        }
        downX = -1f
        downY = -1f
      }

      else -> {
        downX = -1f
        downY = -1f
      }
    }
    lastX = currentX
    lastY = currentY
  }

  fun setExitCleanModeListener(action: () -> Unit) {
    exitCleanModeListener = action
  }

  fun setCleanModeEnabled(enabled: Boolean) {
    cleanModeEnabled = enabled
  }

  fun isCleanModeEnabled(): Boolean {
    return cleanModeEnabled
  }

}
