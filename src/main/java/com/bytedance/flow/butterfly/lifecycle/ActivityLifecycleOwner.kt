/*
 * Gives an Activity that does not implement LifecycleOwner a Lifecycle by forwarding its activity
 * lifecycle callbacks into a LifecycleRegistry. The constructor registers this object for
 * callbacks. Each callback override passes an event to the registry only when the callback is for
 * the weakly held activity. On destroy, it dispatches ON_DESTROY, unregisters itself and removes
 * its OwnerRegistry entry, which is keyed by the activity's hashCode.
 */
package com.bytedance.flow.butterfly.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.flow.butterfly.util2.ActivityCallbackAdapter
import java.lang.ref.WeakReference

internal class ActivityLifecycleOwner(activity: Activity) : ActivityCallbackAdapter(),
    LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    /**
     * Weak so this owner does not keep the activity alive; below Q the Application's callback list
     * holds this object. Once the activity is collected, owns() matches nothing.
     */
    private val activityRef = WeakReference(activity)

    init {
        registerCallbacks(activity, this)
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    /**
     * Before Q every activity's callbacks reach this object, so this equality check keeps the
     * other activities' events out of the registry.
     */
    private fun owns(activity: Activity): Boolean = activityRef.get() == activity

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (owns(activity)) registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        if (owns(activity)) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (owns(activity)) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (owns(activity)) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        if (owns(activity)) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (owns(activity)) registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Runs after ON_DESTROY is dispatched, so observers hear the destroy before the callbacks
        // are removed and the registry entry is dropped.
        clearIfOwned(activity)
    }

    private fun clearIfOwned(activity: Activity) {
        if (owns(activity)) {
            unregisterCallbacks(activity, this)
            // Uses the same hashCode key as toLifecycleOwner, so a later lookup with that key does
            // not return this destroyed owner.
            OwnerRegistry.remove(activity.hashCode())
        }
    }

    private fun registerCallbacks(
        activity: Activity,
        callbacks: Application.ActivityLifecycleCallbacks
    ) {
        // From Q (API 29) the activity accepts callbacks for itself. Below that, only the
        // Application does, and it reports every activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(callbacks)
        } else {
            activity.application.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    private fun unregisterCallbacks(
        activity: Activity,
        callbacks: Application.ActivityLifecycleCallbacks
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(callbacks)
        } else {
            activity.application.unregisterActivityLifecycleCallbacks(callbacks)
        }
    }
}
