/*
 * Playing callback event made by create; a null owner id gives an empty sourceID, which
 * EventDispatcher skips.
 */
package com.ss.android.ugc.aweme.player.sdk.api

/**
 * The player's playing callback event.
 */
data class PlayingEvent private constructor(override val sourceID: String) : PlayerEvent(sourceID) {
    companion object {
        @JvmStatic
        fun create(ownerId: String?): PlayingEvent {
            return PlayingEvent(ownerId ?: "")
        }
    }
}
