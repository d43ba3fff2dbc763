/*
 * Event that pairs a source id with a PlayerConfigModel held in the error field. Instances come
 * only from create, and equality, hashing and text all use both fields.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.model.PlayerConfigModel

class FailEvent private constructor(
    override val sourceID: String,
    private val error: PlayerConfigModel
) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?, error: PlayerConfigModel): FailEvent {
            MethodCollector.i(38429)
            // Only the id is defaulted; the error reference is stored as passed.
            val event: FailEvent = FailEvent(sourceId ?: "", error)
            MethodCollector.o(38429)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The error comparison relies on PlayerConfigModel's own equals, so two events with the
        // same id and separate model instances match only if that class defines value equality.
        return other is FailEvent
                && this.sourceID == other.sourceID
                && this.error == other.error
    }

    override fun hashCode(): Int {
        var result = this.sourceID.hashCode()
        // Uses the same 31-based combination as the other events, but with the error's hashCode as
        // the second term.
        result = 31 * result + this.error.hashCode()
        return result
    }

    override fun toString(): String =
        "FailEvent(sourceID=${this.sourceID}, error=${this.error})"
}
