/*
 * Base for tasks tied to an activity's lifecycle. Once its observer is registered, every lifecycle
 * event updates a weak reference to the current activity. onDestroyed is called only when the
 * activity is destroyed without a configuration change.
 */
package com.bytedance.flow.butterfly.transition

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

abstract class ActivityAwareTask {
    internal class ActivityLifecycleObserver(private val task: ActivityAwareTask) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Refreshing on each event lets a recreated activity replace the old reference without
            // the task holding either one strongly.
            if (source is Activity && task.activityRef?.get() !== source) {
                task.activityRef = WeakReference(source)
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                // A destroy caused by a configuration change skips onDestroyed and keeps the
                // observer attached.
                if (task.getActivity()?.isChangingConfigurations == true) { // Activity is recreated for a configuration change
                    return
                }
                task.onDestroyed()
                // Removing the observer after onDestroyed ensures it runs once for this lifecycle.
                source.lifecycle.removeObserver(this)
            }
        }
    }

    private var activityRef: WeakReference<Activity>? = null

    protected fun getActivity() = activityRef?.get()

    protected abstract fun onDestroyed()
}
