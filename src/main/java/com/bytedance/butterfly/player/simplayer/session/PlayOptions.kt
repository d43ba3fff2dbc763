/*
 * Holds playback settings that configure copies onto a simkit OptionsBuilder.
 */
package com.bytedance.butterfly.player.simplayer.session

import com.ss.android.ugc.aweme.simkit.model.simdata.OptionsBuilder
import com.ss.android.ugc.playerkit.model.MediaType

class PlayOptions {

    val enabled: Boolean = true

    var muted: Boolean = false

    private var mediaType: MediaType? = null

    var cacheable: Boolean = true

    fun configure(builder: OptionsBuilder) {
        builder.muted(muted)
        // No mediaType call is made while mediaType is null.
        mediaType?.let { builder.mediaType(it) }
        builder.cacheable(cacheable)
    }

}
