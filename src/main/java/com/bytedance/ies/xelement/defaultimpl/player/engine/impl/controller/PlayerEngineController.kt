/*
 * Relays every player-state and play-queue callback from one player service to a set of attached
 * plugins. The constructor registers this controller with the service twice, and release undoes
 * both registrations before detaching and clearing the plugins. Plugins join through addListener,
 * which gives each one a context backed by the same service before it is stored. Every callback,
 * in either listener role, is forwarded unchanged through the holder's dispatch.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.controller

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayerApi
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.ListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.PluginContext
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Dispose
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerEventInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerStateListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.reflect.ListenerHolder

// Forwards player and queue events from the player service to every registered plugin.
internal class PlayerEngineController(private val playerService: PlayerApi) : ListenerRegistry, Dispose, PlayerStateListener, PlayQueueListener {
    /**
     * The holder is built lazily, on the first read of plugins, whether that read comes from a
     * callback, addListener or release.
     */
    private val pluginRegistry = lazy { ListenerHolder<com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.PlayerListener>() }
    /**
     * Each read goes through the lazy value, so every use shares the one holder instance.
     */
    private val plugins get() = pluginRegistry.value

    /**
     * The service can call back as soon as construction ends, and plugins may still be empty then.
     */
    init {
        playerService.addListener(this)
        playerService.addPlayerListener(this)
    }

    /**
     * The service is unregistered first, then each plugin gets onDetach, and only then is the
     * holder emptied, so detach callbacks still reach every plugin.
     */
    override fun release() {
        playerService.removeListener(this)
        playerService.removePlayerListener(this)
        plugins.dispatch { it.onDetach() }
        plugins.clear()
    }

    override fun onPositionChanged(position: Long) {
        plugins.dispatch { it.onPositionChanged(position) }
    }

    override fun addListener(plugin: com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.PlayerListener) {
        // playerService fills all seven parameters, so every capability the context exposes is
        // backed by the one service; each plugin gets a fresh context.
        val pluginContext = PluginContext(
                playerService,
                playerService,
                playerService,
                playerService,
                playerService,
                playerService,
                playerService
        )
        // apply calls onAttach before add, so the plugin holds its context before any dispatch can
        // reach it.
        plugins.add(plugin.apply { onAttach(pluginContext) })
    }

    override fun onError(code: ErrorCode) {
        plugins.dispatch { it.onError(code) }
    }

    override fun onLoadingStateChanged(state: LoadingState) {
        plugins.dispatch { it.onLoadingStateChanged(state) }
    }

    override fun onPlaybackStateChanged(state: PlaybackState) {
        plugins.dispatch { it.onPlaybackStateChanged(state) }
    }

    override fun onSeekStateChanged(state: SeekState) {
        plugins.dispatch { it.onSeekStateChanged(state) }
    }

    /**
     * A null info is passed on as it is, without filtering.
     */
    override fun onPlayerEvent(info: PlayerEventInfo?) {
        plugins.dispatch { it.onPlayerEvent(info) }
    }

    override fun onPlayModeChanged(playMode: PlayMode) {
        plugins.dispatch { it.onPlayModeChanged(playMode) }
    }

    override fun onDataSourceChanged(dataSource: DataSource?) {
        plugins.dispatch { it.onDataSourceChanged(dataSource) }
    }

    override fun onPlayQueueChanged(playQueue: PlayQueue?) {
        plugins.dispatch { it.onPlayQueueChanged(playQueue) }
    }

    override fun onStop() {
        plugins.dispatch { it.onStop() }
    }

    override fun onDurationChanged(duration: Long) {
        plugins.dispatch { it.onDurationChanged(duration) }
    }

    override fun removeListener(plugin: com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.PlayerListener) {
        // apply runs onDetach before remove, and it runs even for a plugin that was never added.
        plugins.remove(plugin.apply { onDetach() })
    }

    override fun onPause() {
        plugins.dispatch { it.onPause() }
    }

    override fun onStart() {
        plugins.dispatch { it.onStart() }
    }
}
