/*
 * Receives every Activity lifecycle callback and forwards it to each added delegate in the order
 * they were added. It also owns the dispatcher that delegates use to notify start and stop
 * listeners.
 */
package com.bytedance.android.monitorV2.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityLifecycleHub : Application.ActivityLifecycleCallbacks {


    private val delegates = mutableListOf<ActivityLifecycleDelegate>()

    val dispatcher = ActivityCallbackDispatcher()

    fun addDelegate(delegate: ActivityLifecycleDelegate) {
      delegates.add(delegate)
    }

    /**
     * Must stay below the dispatcher declaration: the tracker reads
     * ActivityLifecycleHub.dispatcher while it is being built, and object initializers run in
     * textual order, so moving this block up would give the tracker a dispatcher that is not yet
     * set.
     */
    init {
      addDelegate(ActivityVisibilityTracker())
    }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    delegates.forEach { it.onActivityCreated(activity, savedInstanceState) }
  }

  override fun onActivityDestroyed(activity: Activity) {
    delegates.forEach { it.onActivityDestroyed(activity) }
  }

  override fun onActivityPaused(activity: Activity) {
    delegates.forEach { it.onActivityPaused(activity) }
  }

  override fun onActivityResumed(activity: Activity) {
    delegates.forEach { it.onActivityResumed(activity) }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    delegates.forEach { it.onActivitySaveInstanceState(activity, outState) }
  }

  override fun onActivityStarted(activity: Activity) {
    delegates.forEach { it.onActivityStarted(activity) }
  }

  override fun onActivityStopped(activity: Activity) {
    delegates.forEach { it.onActivityStopped(activity) }
  }
}
