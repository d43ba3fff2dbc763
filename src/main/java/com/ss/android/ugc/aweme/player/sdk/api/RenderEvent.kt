/*
 * Render callback event holding the codecType passed to create; a null sourceId becomes empty, so
 * EventDispatcher will not dispatch it.
 */
package com.ss.android.ugc.aweme.player.sdk.api

/**
 * The player's render callback event.
 */
data class RenderEvent private constructor(
    override val sourceID: String,
    val codecType: Int
) : PlayerEvent(sourceID) {
    companion object {
        @JvmStatic
        fun create(sourceId: String?, codecType: Int): RenderEvent {
            return RenderEvent(sourceId?: "", codecType)
        }
    }
}
