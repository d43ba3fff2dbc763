package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/** What the engine's player tells its controller, which hands each event on to the plugins (a listener takes the ones it wants). */
interface PlayerStateListener {
    fun onStart() {}
    fun onPause()
    fun onStop()
    fun onError(code: ErrorCode)
    fun onLoadingStateChanged(state: LoadingState) {}
    fun onPlaybackStateChanged(state: PlaybackState) {}
    fun onSeekStateChanged(state: SeekState) {}
    fun onPositionChanged(position: Long) {}
    fun onDurationChanged(duration: Long) {}
    fun onPlayerEvent(info: PlayerEventInfo?) {}
}
