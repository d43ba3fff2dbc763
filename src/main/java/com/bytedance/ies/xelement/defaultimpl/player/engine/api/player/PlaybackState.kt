package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

// A released engine reports the stopped state; the default player is playing from the start of a play until it ends.
enum class PlaybackState {
    PLAYBACK_STATE_STOPPED,
    PLAYBACK_STATE_PLAYING,
}
