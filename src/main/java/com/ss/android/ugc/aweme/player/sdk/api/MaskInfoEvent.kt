/*
 * Event that pairs a source id with a MaskData value. It can only be made through create, and
 * equality, hashing and text all depend on both fields.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.model.MaskData

class MaskInfoEvent private constructor(override val sourceID: String, private val maskData: MaskData) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?, maskData: MaskData): MaskInfoEvent {
            MethodCollector.i(38411)
            // A null id is mapped to an empty string, and maskData is stored as the reference that
            // was given.
            val event: MaskInfoEvent = MaskInfoEvent(sourceId ?: "", maskData)
            MethodCollector.o(38411)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Whether two events with different MaskData instances are equal depends entirely on
        // MaskData's equals.
        return other is MaskInfoEvent
                && this.sourceID == other.sourceID
                && this.maskData == other.maskData
    }

    override fun hashCode(): Int {
        var result = this.sourceID.hashCode()
        // Combines the id hash and the MaskData hash as 31*idHash + maskHash, which stays
        // consistent with equals as long as MaskData keeps its own equals and hashCode consistent.
        result = 31 * result + this.maskData.hashCode()
        return result
    }

    override fun toString(): String =
        "MaskInfoEvent(sourceID=${this.sourceID}, maskData=${this.maskData})"
}
