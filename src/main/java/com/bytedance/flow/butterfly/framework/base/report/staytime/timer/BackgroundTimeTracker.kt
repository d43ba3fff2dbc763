/*
 * Removes time spent in background from a page's stay time. The ActivityStack listener opens a
 * segment in onBackground, and closes and stores it when onForegroundChanged reports false.
 * getForegroundDuration then subtracts the stored segments that overlap the span from
 * pageEnterTime to now.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.timer

import android.app.Activity
import android.os.SystemClock
import com.bytedance.flow.butterfly.util2.ActivityStack
import kotlin.math.max
import kotlin.math.min

class BackgroundTimeTracker {

  data class BackgroundTimeSegment(val startTime: Long, var endTime: Long)

  private val segments = arrayListOf<BackgroundTimeSegment>()

  private var currentSegment: BackgroundTimeSegment? = null

  // 统计应用前后台切换耗时
  private val listener = object : ActivityStack.ActivityStatusListener {
    override fun onBackground() {
      currentSegment = BackgroundTimeSegment(startTime = SystemClock.elapsedRealtime(), endTime = 0L)
    }

    override fun onForegroundChanged(activity: Activity, isInForeground: Boolean) {
      if (isInForeground) {
        // 从后台切换到前台
        return
      }

      if (currentSegment != null) {
        currentSegment!!.endTime = SystemClock.elapsedRealtime()
        segments.add(currentSegment!!)
      }
    }
  }

  /**
   * pageEnterTime must come from SystemClock.elapsedRealtime. Example: enter 1000, now 5000,
   * segments [2000,3000] and [500,1500]: the first starts inside and removes 1000, the second ends
   * inside and removes 500, giving 2500.
   */
  fun getForegroundDuration(pageEnterTime: Long): Long {
    val now = SystemClock.elapsedRealtime()

    var duration = now - pageEnterTime

    segments.forEach { segment ->
      when {
        // 切到后台的瞬间
        segment.startTime in pageEnterTime until now -> {
          // 进后台时间：[pageEnterTime, now] 这是当切到后台时
          val pageLeaveTimestamp = min(segment.endTime, now)
          duration -= pageLeaveTimestamp - segment.startTime
        }

        // 已经在后台状态下
        segment.endTime > pageEnterTime && segment.endTime <= now -> {
          duration -= segment.endTime - max(segment.startTime, pageEnterTime)
        }
      }
    }

    return duration
  }

  fun release() {
    segments.clear()
    ActivityStack.addStatusListener(listener)
  }

}
