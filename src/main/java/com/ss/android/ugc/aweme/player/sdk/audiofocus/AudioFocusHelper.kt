package com.ss.android.ugc.aweme.player.sdk.audiofocus

import android.media.AudioManager

/** Reads AudioManager's answers about the audio focus. */
object AudioFocusHelper {
    /**
     * Whether a request's result (AUDIOFOCUS_REQUEST_GRANTED) or a focus change (AUDIOFOCUS_GAIN)
     * means the focus is held.
     */
    @JvmStatic
    fun isFocusGained(value: Int): Boolean {
        return value == AudioManager.AUDIOFOCUS_GAIN // AUDIOFOCUS_REQUEST_GRANTED has the same value
    }
}
