/*
 * Event that carries only a source id. It is built through create and compares, hashes and prints
 * by that id alone.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

class VideoSecondFrameEvent private constructor(override val sourceID: String) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?): VideoSecondFrameEvent {
            MethodCollector.i(38317)
            // Converting null to an empty string keeps sourceID non-null, so equals and hashCode
            // never meet a null.
            val event: VideoSecondFrameEvent = VideoSecondFrameEvent(sourceId ?: "")
            MethodCollector.o(38317)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Two instances are equal whenever their source ids match, even if they were created at
        // different times.
        return other is VideoSecondFrameEvent && this.sourceID == other.sourceID
    }

    override fun hashCode(): Int = this.sourceID.hashCode()

    override fun toString(): String = "VideoSecondFrameEvent(sourceID=${this.sourceID})"
}
