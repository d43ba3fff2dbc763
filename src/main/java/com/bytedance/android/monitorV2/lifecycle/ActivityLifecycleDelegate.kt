package com.bytedance.android.monitorV2.lifecycle

import android.app.Activity
import android.os.Bundle

/** Hears the activity callbacks that [ActivityLifecycleHub] passes on; each is a no-op unless overridden. */
abstract class ActivityLifecycleDelegate {
    open fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    open fun onActivityStarted(activity: Activity) {}
    open fun onActivityResumed(activity: Activity) {}
    open fun onActivityPaused(activity: Activity) {}
    open fun onActivityStopped(activity: Activity) {}
    open fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    open fun onActivityDestroyed(activity: Activity) {}
}
