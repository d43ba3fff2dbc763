/*
 * Event that carries only a source id. It is built through create, and it compares, hashes and
 * prints by that id alone.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

class CompleteEvent private constructor(
    override val sourceID: String
) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?): CompleteEvent {
            MethodCollector.i(38430)
            // Null ids become an empty string, so two events created from null are equal and have
            // the same hash.
            val event: CompleteEvent = CompleteEvent(sourceId ?: "")
            MethodCollector.o(38430)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is CompleteEvent && this.sourceID == other.sourceID
    }

    override fun hashCode(): Int = this.sourceID.hashCode()

    override fun toString(): String = "CompleteEvent(sourceID=${this.sourceID})"
}
