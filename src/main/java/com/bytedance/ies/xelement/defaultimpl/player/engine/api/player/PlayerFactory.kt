package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import android.content.Context
import android.media.MediaPlayer

/** Makes the media player a play runs on. */
fun interface PlayerFactory {
    fun create(context: Context): MediaPlayer
}
