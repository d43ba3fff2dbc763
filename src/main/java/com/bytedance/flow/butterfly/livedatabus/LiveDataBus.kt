/*
 * Process-wide singleton that maps each event class to one LiveDataEvent channel, created the
 * first time that class is requested. getInstance reaches the bus through a nested holder object
 * that builds it on first access. with or getEvent then return the channel for a class.
 */
package com.bytedance.flow.butterfly.livedatabus

import java.util.concurrent.ConcurrentHashMap

class LiveDataBus private constructor() {
    private val eventMap = ConcurrentHashMap<Class<*>, LiveDataEvent<*>>()

    @Synchronized
    fun <T : Any> with(clazz: Class<T>): LiveDataEvent<T> {
        // The cast holds because a class is only ever stored with a channel created for that same
        // class.
        var event: LiveDataEvent<T>? = eventMap[clazz] as? LiveDataEvent<T>
        if (event == null) {
            event = LiveDataEvent()
            // putIfAbsent returns an entry already stored, so every caller gets the same channel
            // for a class.
            val other = eventMap.putIfAbsent(clazz, event) as? LiveDataEvent<T>
            if (other != null) {
                event = other
            }
        }
        return event
    }

    /** The event's channel, as callers name [with]. */
    fun <T : Any> getEvent(clazz: Class<T>): LiveDataEvent<T> = with(clazz)

    private object SingletonHolder {
        private val bus = LiveDataBus()
        fun getBus(): LiveDataBus {
            return bus
        }
    }

    companion object {
        fun getInstance(): LiveDataBus {
            return SingletonHolder.getBus()
        }

        /** [observer] hears [clazz]'s events while [owner] is active, as [observe2]. */
        fun <T : Any> observe(clazz: Class<T>, owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) =
            clazz.observe2(owner, observer)
    }
}
