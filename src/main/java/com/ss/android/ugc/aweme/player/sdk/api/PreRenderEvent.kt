/*
 * PreRender callback event built only by create, because the constructor is private; a null owner
 * id yields an empty sourceID that is not dispatched.
 */
package com.ss.android.ugc.aweme.player.sdk.api

/**
 * The player's preRender callback event.
 */
data class PreRenderEvent private constructor(override val sourceID: String) : PlayerEvent(sourceID) {
    companion object {
        @JvmStatic
        fun create(ownerId: String?): PreRenderEvent {
            return PreRenderEvent(ownerId ?: "")
        }
    }
}
