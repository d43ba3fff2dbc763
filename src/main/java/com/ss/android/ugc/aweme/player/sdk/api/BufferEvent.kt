/*
 * Immutable event that ties a source id to a start flag. Instances come only from create, and
 * equals, hashCode and toString all cover both fields.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

class BufferEvent private constructor(
    override val sourceID: String,
    private val start: Boolean
) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?, start: Boolean): BufferEvent {
            MethodCollector.i(38433)
            // A null source id is stored as an empty string, so sourceID is never null and equals
            // can compare it directly.
            val event: BufferEvent = BufferEvent(sourceId ?: "", start)
            MethodCollector.o(38433)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is BufferEvent
                && this.sourceID == other.sourceID
                && this.start == other.start
    }

    override fun hashCode(): Int {
        var result = this.sourceID.hashCode()
        // Adds 1 when start is true and 0 when it is false. For sourceID "a" (hash 97) with start
        // true, the result is 31*97+1 = 3008.
        result = 31 * result + if (this.start) 1 else 0
        return result
    }

    override fun toString(): String =
        "BufferEvent(sourceID=${this.sourceID}, start=${this.start})"
}
