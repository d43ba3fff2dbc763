/*
 * A deferred action that, when invoked, wraps the observer for the event and records the wrapper
 * in observerMap under the original observer. It then observes with the wrapper.
 */
package com.bytedance.flow.butterfly.livedatabus

import androidx.lifecycle.Observer

internal class AddObserverAction<T : Any>(
    private val observer: Observer<in T>,
    private val event: LiveDataEvent<T>,
    private val sticky: Boolean
) : () -> Unit {
    override fun invoke() {
        addObserver()
    }

    private fun addObserver() {
        val wrapper = LiveDataEvent.ObserverWrapper(observer, event, sticky)
        event.observerMap.put(observer, wrapper)
        event.observe(wrapper)
    }

}
