/*
 * Passes activity start and stop events to registered listeners, giving each the activity's
 * application context, or null when the activity is null.
 */
package com.bytedance.android.monitorV2.lifecycle

import android.app.Activity
import com.bytedance.android.monitorV2.support.ErrorReporter

class ActivityCallbackDispatcher {

    private val startListeners = mutableListOf<ActivityStartListener>()

    private val stopListeners = mutableListOf<ActivityStopListener>()

    private var foreground: Boolean = false

    fun notifyStartListeners(activity: Activity?) {
        // A single try wraps the whole loop, so a listener that throws keeps the listeners after
        // it from being called for this event.
        try {
            startListeners.forEach { it.onContextReady(activity?.applicationContext) }
        } catch (t: Throwable) {
            ErrorReporter.reportException(t)
        }
    }

    fun notifyStopListeners(activity: Activity?) {
        try {
            stopListeners.forEach { it.onContextReady(activity?.applicationContext) }
        } catch (t: Throwable) {
            ErrorReporter.reportException(t)
        }
    }

    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }

}
