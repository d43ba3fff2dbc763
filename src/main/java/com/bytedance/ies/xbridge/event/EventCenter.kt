package com.bytedance.ies.xbridge.event

/**
 * Hands published events on to the pages subscribed to their name.
 */
object EventCenter {
    private val subscribers = LinkedHashMap<String, MutableList<EventSubscriber>>()

    fun registerSubscriber(subscriber: EventSubscriber, eventName: String) = synchronized(this) {
        val list = subscribers.getOrPut(eventName) { mutableListOf() }
        list.removeAll { it.isSamePage(subscriber) }
        list.add(subscriber)
    }

    fun unregisterSubscriber(subscriber: EventSubscriber, eventName: String) = synchronized(this) {
        subscribers[eventName]?.removeAll { it.isSamePage(subscriber) }
    }

    /**
     * Drops every subscription of the container.
     */
    fun release(containerId: String) = synchronized(this) {
        if (containerId.isEmpty()) return@synchronized
        subscribers.values.forEach { list -> list.removeAll { it.containerId == containerId } }
    }

    /**
     * Delivers the event to each page that subscribed to its name before the event happened.
     */
    fun enqueueEvent(event: Event) {
        val targets = synchronized(this) {
            subscribers[event.eventName]?.filter { it.timestamp <= event.timestamp }.orEmpty()
        }
        targets.forEach { it.bridgeContext?.sendJsEvent(event.eventName, event.params) }
    }
}
