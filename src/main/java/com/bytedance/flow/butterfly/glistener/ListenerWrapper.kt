package com.bytedance.flow.butterfly.glistener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A listener held in [ListenerManager]'s map: with an owner, it leaves the map when the owner is
 * destroyed; without one, it stays until it is removed.
 */
class ListenerWrapper<Listener>(
    private val wrappers: MutableMap<Listener, ListenerWrapper<Listener>>,
    owner: LifecycleOwner?,
    val listener: Listener
) : LifecycleEventObserver {

    init {
        owner?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            wrappers.remove(listener, this)
        }
    }
}
