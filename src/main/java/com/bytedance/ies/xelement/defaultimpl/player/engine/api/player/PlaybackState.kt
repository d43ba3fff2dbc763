package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

// Only the stopped state is named in the app (a released engine reports it).
enum class PlaybackState {
    PLAYBACK_STATE_STOPPED,
}
