package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.reflect

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of one kind, each held once, in the order they were added. A listener may be added or removed
 * while an event is dispatched; that dispatch keeps the listeners it started with.
 */
class ListenerHolder<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    fun add(listener: T) {
        listeners.addIfAbsent(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    fun dispatch(event: (T) -> Unit) {
        listeners.forEach(event)
    }

    fun clear() {
        listeners.clear()
    }
}
