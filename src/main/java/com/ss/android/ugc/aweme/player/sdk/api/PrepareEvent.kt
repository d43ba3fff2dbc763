/*
 * Prepare callback event built by create, which maps a null sourceId to an empty one and a missing
 * playData to prepareOnly false.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.ss.android.ugc.playerkit.model.PlayData

/**
 * The player's prepare callback event.
 */
data class PrepareEvent private constructor(
    override val sourceID: String, val prepareOnly: Boolean
) : PlayerEvent(sourceID) {
    companion object {
        @JvmStatic
        fun create(sourceId: String?, playData: PlayData?): PrepareEvent {
            return PrepareEvent(sourceId?: "", playData?.prepareOnly?:false)
        }
    }
}
