/*
 * Plays one media source at a time on a MediaPlayer and tells two sets of listeners about it.
 * play() passes the source through the interceptors, takes its local path before its url, releases
 * the previous player and prepares a new one asynchronously. The prepared callback seeks, starts,
 * and reports the duration, the start and the PLAYING state. Completion and errors both go through
 * ended(), which reports a stop and the STOPPED state. The position, duration and buffer getters
 * read only the prepared player, so they return 0 before preparation finishes and after a release.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import android.content.Context
import android.media.MediaPlayer
import com.bytedance.ies.xelement.common.AudioErrorReporter
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Dispose
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.MediaSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerEventInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerStateListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.reflect.ListenerHolder

/**
 * The engine's player: plays a media source (its local file, else its url) on a MediaPlayer from its factory once
 * the interceptors let it, and tells its listeners, in the player's and the engine's forms, when a play starts and
 * ends. An error goes to the error reporter and ends the play.
 */
internal class DefaultPlayer(private val context: Context, private val errorReporter: AudioErrorReporter) : Dispose {
    /**
     * Player-form listeners; stateListeners hear the same moments in the engine's form, and they
     * alone get the duration.
     */
    private val listeners = DelegatingPlayer()
    private val stateListeners = ListenerHolder<PlayerStateListener>()
    // Held only: PlayOptions has no member to tell them through.
    private val playbackCallbacks = ListenerHolder<PlayOptions?>()
    private val interceptors = InterceptorDispatcher()
    private var factory = PlayerFactory { MediaPlayer() }
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only once preparation finishes, so the getters never read a player that has no duration
     * yet; cleared on every release.
     */
    private var prepared: MediaPlayer? = null
    /**
     * The item played when play() is given no media source.
     */
    private var options: PlayerEventInfo? = null
    private var source: MediaSource? = null
    private var state = PlaybackState.PLAYBACK_STATE_STOPPED
    /**
     * The last buffering percent reported, 0 to 100; reset to 0 with each new player.
     */
    private var bufferedPercent = 0

    /** Plays [mediaSource] from [position] ms; with none, the item the player options name. */
    fun play(position: Long, mediaSource: MediaSource?) {
        val next = mediaSource ?: options?.let { MediaSource(it) }
        // When either check is true the call returns before releasePlayer, so whatever is playing
        // goes on untouched.
        if (interceptors.interceptAll() || interceptors.interceptStart(next)) return
        val info = interceptors.transformRequest(next?.info) ?: return
        // A null request, or an item with neither a local path nor a url, also ends the call here
        // and leaves the current player alone.
        val path = info.localPath ?: info.playUrl ?: return
        releasePlayer()
        source = next
        mediaPlayer = factory.create(context).apply {
            setOnPreparedListener {
                prepared = it
                // The start position is applied only after preparation, because MediaPlayer can
                // seek only once it is prepared; the duration is read here for the same reason.
                it.seekTo(position.toInt())
                it.start()
                stateListeners.dispatch { l -> l.onDurationChanged(it.duration.toLong()) }
                listeners.onPlay()
                stateListeners.dispatch { l -> l.onStart() }
                setState(PlaybackState.PLAYBACK_STATE_PLAYING)
            }
            setOnCompletionListener { ended() }
            setOnBufferingUpdateListener { _, percent -> bufferedPercent = percent }
            // Returning failed()'s true marks the error handled, so MediaPlayer does not also call
            // the completion listener.
            setOnErrorListener { _, what, extra -> failed(what, "extra $extra", path) }
            try {
                setDataSource(path)
                prepareAsync()
            } catch (e: Exception) {
                // A throw from setDataSource or prepareAsync is reported with code -1 and the
                // exception text, and it ends the play like a playback error.
                failed(-1, e.toString(), path)
            }
        }
    }

    private fun failed(code: Int, message: String, path: String): Boolean {
        // The reporter gets the state's ordinal from before ended() moves the state to STOPPED.
        errorReporter.reportError(code, "MediaPlayer", false, message, path, state.ordinal)
        ended()
        return true
    }

    private fun ended() {
        listeners.onStop()
        stateListeners.dispatch { it.onStop() }
        // On a player that is already STOPPED, the stop callbacks still fire but no state change
        // is sent.
        setState(PlaybackState.PLAYBACK_STATE_STOPPED)
    }

    private fun setState(next: PlaybackState) {
        // Repeated states are dropped, so listeners hear each change once.
        if (state == next) return
        state = next
        listeners.onPlaybackState(next)
        stateListeners.dispatch { it.onPlaybackStateChanged(next) }
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = null
        bufferedPercent = 0
    }

    fun getPlaybackState() = state

    fun getCurrentSource(): PlayOptions? = source

    fun getCurrentPosition(): Long = prepared?.currentPosition?.toLong() ?: 0L

    fun getDuration(): Long = prepared?.duration?.toLong() ?: 0L

    /**
     * Estimated from the buffering percent: a duration of 200000 ms at 50% gives 100000 ms.
     */
    fun getBufferedPosition(): Long = getDuration() * bufferedPercent / 100

    /**
     * The part buffered past the playhead, for example 100000 - 30000 = 70000 ms; clamped at 0
     * when the position is past the estimate.
     */
    fun getBufferedDuration(): Long = maxOf(0L, getBufferedPosition() - getCurrentPosition())

    fun setPlayerOptions(info: PlayerEventInfo?) {
        options = info
    }

    fun setPlayerFactory(factory: PlayerFactory) {
        this.factory = factory
    }

    fun addListener(listener: PlayerListener) = listeners.addListener(listener)

    fun removeListener(listener: PlayerListener) = listeners.removeListener(listener)

    fun addPlayerCallback(listener: PlayerStateListener) = stateListeners.add(listener)

    fun removePlayerCallback(listener: PlayerStateListener) = stateListeners.remove(listener)

    fun addPlaybackCallback(options: PlayOptions?) = playbackCallbacks.add(options)

    fun removePlaybackCallback(options: PlayOptions?) = playbackCallbacks.remove(options)

    fun addPlayerInterceptor(interceptor: PlayerInterceptor) = interceptors.addInterceptor(interceptor)

    fun removePlayerInterceptor(interceptor: PlayerInterceptor) = interceptors.removeInterceptor(interceptor)

    /**
     * Releases the player first, then drops the listeners, callbacks and interceptors.
     */
    override fun release() {
        releasePlayer()
        listeners.release()
        stateListeners.clear()
        playbackCallbacks.clear()
        interceptors.release()
    }
}
