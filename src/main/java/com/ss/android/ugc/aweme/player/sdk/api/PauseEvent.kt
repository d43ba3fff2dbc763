/*
 * A pause event built only through create, which maps a null source ID to empty.
 */
package com.ss.android.ugc.aweme.player.sdk.api

data class PauseEvent private constructor(override val sourceID: String) : PlayerEvent(sourceID) {
  companion object {
    @JvmStatic
    fun create(sourceId: String?) = PauseEvent(sourceId ?: "")
  }
}
