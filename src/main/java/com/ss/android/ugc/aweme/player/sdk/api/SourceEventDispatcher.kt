/*
 * Extends the base dispatcher so that, after the base class has notified its listeners, each event
 * also goes to the listeners kept for its source id.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.function.Consumer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

open class SourceEventDispatcher<T : PlayerEvent>(postToUI: Boolean) :
    EventDispatcher<T>(postToUI) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so these two blocks
     * bracket the map's creation with the trace pair.
     */
    init {
        MethodCollector.i(38371)
    }

    private val listenersBySource = ConcurrentHashMap<String, CopyOnWriteArraySet<Consumer<T>>>()

    init {
        MethodCollector.o(38371)
    }

    override fun notifyListeners(sourceId: String, event: T?) {
        MethodCollector.i(38297)
        // Base-class listeners are always notified before the per-source ones.
        super.notifyListeners(sourceId, event)
        // Also deliver to the listeners registered for this particular source.
        listenersBySource[sourceId]?.forEach {
            it.accept(event)
        }
        MethodCollector.o(38297)
    }
}
