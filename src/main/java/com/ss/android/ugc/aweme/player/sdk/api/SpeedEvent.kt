/*
 * Event that carries a source id and a playback speed. It is built through create and compared,
 * hashed and printed by both values.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

class SpeedEvent private constructor(
    override val sourceID: String,
    private val speed: Float
) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?, speed: Float): SpeedEvent {
            MethodCollector.i(38314)
            // A null source id becomes an empty string, and the speed is stored with no range
            // check.
            val event: SpeedEvent = SpeedEvent(sourceId ?: "", speed)
            MethodCollector.o(38314)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is SpeedEvent
                && this.sourceID == other.sourceID
                && this.speed.compareTo(other.speed) == 0
    }

    override fun hashCode(): Int {
        var result = this.sourceID.hashCode()
        result = 31 * result + java.lang.Float.floatToIntBits(this.speed)
        return result
    }

    override fun toString(): String = "SpeedEvent(sourceID=${this.sourceID}, speed=${this.speed})"
}
