/*
 * Implements Lazy by running the producer on the first read of value, timing that run with
 * Tracker.measure under DeferredTrack, and caching the result in cachedValue.
 */
package com.bytedance.assem.arch.extensions

import com.bytedance.assem.arch.track.DeferredTrack
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.Tracker

class DeferredValue<out T>(
    private val initialized: Boolean,

    producer: () -> T
) : Lazy<T> {
    private var cachedValue: T? = null

    private val producer: () -> T

    init {
        MethodCollector.i(42576)
        this.producer = producer
        MethodCollector.o(42576)
    }

    override val value: T
        get() {
            MethodCollector.i(42602)
            var result = cachedValue
            // Null marks an empty cache, so a producer that returns null runs again on every read
            // and isInitialized stays false.
            if (result == null) {
                result = Tracker.measure(DeferredTrack::class, DefaultEventParams()) {
                    val produced = producer.invoke()
                    cachedValue = produced
                    return@measure produced
                }
            }
            MethodCollector.o(42602)
            return result as T
        }

    override fun isInitialized() = cachedValue != null
}
