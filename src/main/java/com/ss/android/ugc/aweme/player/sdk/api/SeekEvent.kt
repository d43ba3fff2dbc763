/*
 * Seek callback event whose start flag is passed to create; a null sourceId becomes an empty
 * string.
 */
package com.ss.android.ugc.aweme.player.sdk.api

data class SeekEvent private constructor(
    override val sourceID: String,
    val start: Boolean
) : PlayerEvent(sourceID) {
    companion object {
        @JvmStatic
        fun create(sourceId: String?, start: Boolean): SeekEvent {
            return SeekEvent(sourceId?: "", start)
        }
    }
}
