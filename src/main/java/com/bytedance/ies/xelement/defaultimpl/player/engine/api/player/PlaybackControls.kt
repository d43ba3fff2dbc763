/*
 * Declares the controls a plugin uses to play and inspect the player. play takes a start position
 * and an optional MediaSource. The getters report state, position, duration, buffering and the
 * current source. The setters choose how data sources are converted, how media players are made,
 * and which options the player uses.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSourceTransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource

/**
 * The player's playback controls, a side of [com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayerApi]
 * (the members the engine overrides; a plugin plays through them).
 */
interface PlaybackControls {
    fun play(position: Long, mediaSource: MediaSource?)
    fun getPlaybackState(): PlaybackState
    fun setDataSourceTransformer(transformer: DataSourceTransformer<DataSource>)
    /**
     * Listener and callback registration takes PlayOptions, not a listener type.
     */
    fun addListener(options: PlayOptions?)
    fun removeListener(options: PlayOptions?)
    fun addPlaybackCallback(options: PlayOptions?)
    fun removePlaybackCallback(options: PlayOptions?)
    fun setPlayerFactory(factory: PlayerFactory)
    fun setPlayerOptions(info: PlayerEventInfo?)
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getBufferedPosition(): Long
    fun getBufferedDuration(): Long
    fun getCurrentSource(): PlayOptions?
}
