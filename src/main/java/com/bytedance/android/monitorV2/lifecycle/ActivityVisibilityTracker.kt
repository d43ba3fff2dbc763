/*
 * Counts started activities to tell foreground from background, and reports each change through
 * the hub's dispatcher.
 */
package com.bytedance.android.monitorV2.lifecycle

import android.app.Activity

class ActivityVisibilityTracker : ActivityLifecycleDelegate() {

    private var startedCount = 0

    private val dispatcher = ActivityLifecycleHub.dispatcher

    private val isInBackground: Boolean
        get() = startedCount <= 0

    /**
     * Start listeners fire on every start, not only the first: starting A and then B gives counts
     * 1 and 2, and both starts notify.
     */
    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (!isInBackground) {
            dispatcher.notifyStartListeners(activity)
        }
        dispatcher.setForeground(!isInBackground)
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (isInBackground) {
            dispatcher.notifyStopListeners(activity)
        }
        dispatcher.setForeground(!isInBackground)
    }

}
