/*
 * Event that carries only a source id. It is made through create, and equality, hashing and text
 * use nothing but that id.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

class StopEvent private constructor(
    override val sourceID: String
) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?): StopEvent {
            MethodCollector.i(38316)
            // Null is stored as an empty string, so a stop event created from null equals any
            // other created from null.
            val event: StopEvent = StopEvent(sourceId ?: "")
            MethodCollector.o(38316)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is StopEvent && this.sourceID == other.sourceID
    }

    override fun hashCode(): Int = this.sourceID.hashCode()

    override fun toString(): String = "StopEvent(sourceID=${this.sourceID})"
}
