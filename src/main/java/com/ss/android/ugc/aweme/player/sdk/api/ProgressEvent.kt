/*
 * Progress callback event that keeps the position and duration given to create unchanged; only a
 * null sourceId is replaced, by an empty string.
 */
package com.ss.android.ugc.aweme.player.sdk.api

/**
 * The player's progress callback event.
 */
data class ProgressEvent private constructor(
    override val sourceID: String,
    val position: Long,
    val duration: Long
) : PlayerEvent(sourceID) {
    companion object {
        @JvmStatic
        fun create(sourceId: String?, position: Long, duration: Long): ProgressEvent {
            return ProgressEvent(sourceId?: "", position, duration)
        }
    }
}
