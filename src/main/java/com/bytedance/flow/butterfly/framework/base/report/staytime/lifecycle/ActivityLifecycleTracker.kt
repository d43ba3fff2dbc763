/*
 * Receives Activity lifecycle callbacks and turns each resume and pause into onPageEnter and
 * onPageExit on the reporter from setReporter. It also keeps a weak set of created, not yet
 * destroyed activities, and counts started activities to flip isBackground. Before setReporter is
 * called, resumes and pauses are only logged.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.lifecycle

import android.app.Activity
import android.os.Bundle
import com.bytedance.flow.butterfly.framework.base.report.staytime.PageStayListener
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.ss.android.agilelogger.ALog
import java.util.WeakHashMap

class ActivityLifecycleTracker : ActivityLifecycleListener {

  private var isBackground = true

  /**
   * Weak keys let an activity that misses onActivityDestroyed be collected rather than held here;
   * the Unit values make the map a set.
   */
  private val activities = WeakHashMap<Activity, Unit>()

  private var activityStartCount = 0

  private var reporter: PageStayListener? = null

  /**
   * Returns a copy, so callers can iterate it while callbacks change the map.
   */
  fun getActivities(): List<Activity> {
    return ArrayList(activities.keys)
  }

  fun setReporter(reporter: PageStayListener) {
    this.reporter = reporter
  }

  /**
   * Reads ActivityStack, not the counter kept here.
   */
  fun isAppForeground(): Boolean {
    return ActivityStack.isAppForeground()
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    activities[activity] = Unit

    ALog.i("PageLifecycle", "onActivityCreated: ${activity.getPageName()} \n" + "activities: ${getActivities().map { "${it.getPageName()} - " }}")
  }

  override fun onActivityDestroyed(activity: Activity) {
    activities.remove(activity)

    ALog.i("PageLifecycle", "onActivityDestroyed: ${activity.getPageName()}")
  }

  override fun onActivityPaused(activity: Activity) {
    ALog.i("PageLifecycle", "onActivityPaused: ${activity.getPageName()}")
    reporter?.onPageExit(activity)
  }

  override fun onActivityResumed(activity: Activity) {
    ALog.i("PageLifecycle", "onActivityResumed: ${activity.getPageName()}")
    reporter?.onPageEnter(activity)
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    ALog.i("PageLifecycle", "onActivitySaveInstanceState: ${activity.getPageName()}")
  }

  override fun onActivityStarted(activity: Activity) {
    ALog.i("PageLifecycle", "onActivityStarted: ${activity.getPageName()}, activityStartCount: ${activityStartCount}, isBackground: ${isBackground}")

    // Starts minus stops: start A, start B, stop A gives 1, 2, 1. Only a start from zero while
    // isBackground is set marks foreground, and the stop that returns the count to zero marks
    // background.
    activityStartCount++

    // 后台切到前台
    if (activityStartCount == 1 && isBackground) {
      isBackground = false
    }
  }

  override fun onActivityStopped(activity: Activity) {
    ALog.i("PageLifecycle", "onActivityStopped: ${activity.getPageName()}, activityStartCount: ${activityStartCount}")
    activityStartCount--

    // 前台切到后台
    if (activityStartCount == 0) {
      ALog.i("PageLifecycle", "onAppBackground: ${activity.getPageName()}")
      isBackground = true
    }
  }
}
