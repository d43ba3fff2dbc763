package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * What a player tells: its operations, their states and errors, and the playing item's progress. A listener takes
 * the events it wants; the three [PlayerStateListener] names too have no default, as a plugin hears both.
 */
interface PlayerListener {
    fun onPlay() {}
    fun onStop()
    fun onPause()
    fun onSeekTo(position: Long) {}
    fun onSeekBy(offset: Long) {}
    fun onError(errorCode: ErrorCode)
    fun onLoadingState(loadingState: LoadingState) {}
    fun onPlaybackState(currentState: PlaybackState) {}
    fun onSeekState(seekState: SeekState) {}
    fun onProgress(info: PlayerEventInfo?) {}
}
