package com.ss.android.ugc.aweme.player.sdk.api

import com.ss.android.ugc.playerkit.function.Consumer
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The base Event dispatcher.
 * It can dispatch event to registered listeners.
 *
 * @param T The type of [PlayerEvent] which can be dispatched.
 */
open class EventDispatcher<T : PlayerEvent>(
    private val postToUI: Boolean
) {
    protected val listeners = CopyOnWriteArraySet<Consumer<in T?>>()

    /**
     * Dispatch the event, it will check whether the event can be dispatched firstly,
     * then if the event can be dispatch, it will notify all the registered listener.
     *
     * @param event The [PlayerEvent] sub type should be dispatched.
     */
    open fun dispatch(event: T?) {
        // Events with a null or empty sourceID are dropped here, so listeners never receive them.
        if (shouldDispatch(event)) {
            val eventId = event?.sourceID ?: ""
            notifyListeners(eventId, event)
        }
    }

    /**
     * Add a callback to the registration list.
     *
     * @param listener The event listener.
     */
    fun addListener(listener: Consumer<in T?>?) {
        // A null listener is ignored, and because the backing set is a CopyOnWriteArraySet, adding
        // the same listener twice keeps only one entry.
        if (listener != null) {
            listeners.add(listener)
        }
    }

    /**
     * Whether the given event can be dispatched.
     *
     * @param event The event will dispatched.
     */
    protected open fun shouldDispatch(event: T?): Boolean {
        return event?.hasSourceId() == true
    }

    protected open fun notifyListeners(sourceId: String, event: T?) {
        // When posting to the main thread, the listener set is read when the block runs, not when
        // dispatch is called, so listeners added in between are also notified.
        MainThreadRunner.post(postToUI) {
            // Iteration runs over a snapshot of the set, so adding listeners inside accept() does
            // not affect the current pass.
            for (listener in listeners) {
                listener.accept(event)
            }
        }
    }
}
