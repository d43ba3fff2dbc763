/*
 * Extensions that give a plain Activity a shared LifecycleOwner and run a callback once an owner
 * is destroyed.
 */
package com.bytedance.flow.butterfly.lifecycle

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Reuses one ActivityLifecycleOwner per activity hashCode through OwnerRegistry, so repeated calls
 * share one set of registered callbacks.
 */
fun Activity.toLifecycleOwner(): LifecycleOwner {
    if (this is LifecycleOwner) {
        return this
    }
    return OwnerRegistry.getOrCreate(this.hashCode()) {
        ActivityLifecycleOwner(this)
    }
}

fun LifecycleOwner.doOnDestroy(onDestroy: (owner: LifecycleOwner) -> Unit) {
    val currentState = lifecycle.currentState
    // DESTROYED is the only state below INITIALIZED, so an already destroyed owner runs the
    // callback at once instead of adding an observer.
    if (currentState < Lifecycle.State.INITIALIZED) {
        onDestroy(this)
    } else {
        val weakActivity = if (this is Activity) WeakReference<Activity>(this) else null
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy(source)
                    val activity = weakActivity?.get()
                    // The observer stays only when the owner is a live Activity that is changing
                    // configuration. In every other case it removes itself after the first
                    // ON_DESTROY.
                    if (!(weakActivity != null && activity != null && activity.isChangingConfigurations)) {
                        source.lifecycle.removeObserver(this)
                    }
                }
            }
        })
    }
}
