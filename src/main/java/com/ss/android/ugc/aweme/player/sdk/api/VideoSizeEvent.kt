/*
 * Event that carries a source id plus integer width and height. It is built through create, and
 * equality, hashing and text cover all three values.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

class VideoSizeEvent private constructor(
    override val sourceID: String,
    private val width: Int,
    private val height: Int
) : PlayerEvent(sourceID) {

    companion object Factory {

        @JvmStatic
        fun create(sourceId: String?, width: Int, height: Int): VideoSizeEvent {
            MethodCollector.i(38320)
            // Only the id is defaulted; width and height are stored without any sign or range
            // check.
            val event: VideoSizeEvent = VideoSizeEvent(sourceId ?: "", width, height)
            MethodCollector.o(38320)
            return event
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is VideoSizeEvent
                && this.sourceID == other.sourceID
                && this.width == other.width
                && this.height == other.height
    }

    override fun hashCode(): Int {
        var result = this.sourceID.hashCode()
        // Each step multiplies by 31 before adding, so swapped dimensions hash differently. For
        // example, sourceID "a" (hash 97) with 1920 by 1080 gives (31*97+1920)*31+1080 = 153817.
        result = 31 * result + this.width
        result = 31 * result + this.height
        return result
    }

    override fun toString(): String =
        "VideoSizeEvent(sourceID=${this.sourceID}, width=${this.width}, height=${this.height})"
}
