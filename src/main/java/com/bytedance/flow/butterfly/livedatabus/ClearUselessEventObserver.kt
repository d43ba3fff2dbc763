/*
 * Subscribes an event observer to the bus as soon as it is constructed and removes it when the
 * watched lifecycle reaches ON_DESTROY.
 */
package com.bytedance.flow.butterfly.livedatabus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class ClearUselessEventObserver<T : Any>(
    private val targetClass: Class<T>,
    private val targetObserver: Observer<in T>,
    sticky: Boolean
) : LifecycleEventObserver {
    init {
        // observeForever keeps delivering while the owner is stopped, until the destroy removes
        // it.
        LiveDataBus.getInstance().with(targetClass).observeForever(targetObserver, sticky)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            targetClass.removeObserver2(targetObserver)
        }
    }
}
