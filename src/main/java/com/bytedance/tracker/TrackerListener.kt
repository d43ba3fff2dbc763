/*
 * Callback told when Tracker starts or ends an event, before any dispatcher listener check.
 */
package com.bytedance.tracker

import kotlin.reflect.KClass

interface TrackerListener {
    fun onEventStart(event: KClass<out BaseEvent<*>>)
    fun onEventEnd(event: KClass<out BaseEvent<*>>)
}
