/*
 * Prepared callback event; create copies prepareOnly from playData, uses false when playData is
 * null, and turns a null sourceId into an empty one that is not dispatched.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.ss.android.ugc.playerkit.model.PlayData

/**
 * The player's prepared callback event.
 */
data class PreparedEvent private constructor(
    override val sourceID: String, val prepareOnly: Boolean
) : PlayerEvent(sourceID) {
    companion object {
        @JvmStatic
        fun create(sourceId: String?, playData: PlayData?): PreparedEvent {
            return PreparedEvent(sourceId?: "", playData?.prepareOnly?:false)
        }
    }
}
