/*
 * Acts as both a Player and a PlayerListener. Each callback that reaches it is passed to one
 * ListenerHolder, and addListener and removeListener change that same holder. Each callback builds
 * a lambda that calls the same method, with the same argument, on a listener, and hands that
 * lambda to the holder's dispatch. release clears the holder.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Dispose
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Player
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerEventInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekState
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.reflect.ListenerHolder

/**
 * 将播放器回调转发给所有已注册的监听器
 */
internal class DelegatingPlayer : Dispose, PlayerListener, Player {
    /**
     * Built lazily on first use, so an instance that never gets a listener or a callback never
     * allocates the holder. Calling release first creates the holder only to clear it.
     */
    private val dispatcher by lazy {
        ListenerHolder<PlayerListener>()
    }

    override fun release() {
        dispatcher.clear()
    }

    override fun onPlay() =
            dispatcher.dispatch { it.onPlay() }

    override fun onStop() {
        dispatcher.dispatch { it.onStop() }
    }

    override fun onPause() {
        dispatcher.dispatch { it.onPause() }
    }

    override fun onSeekTo(position: Long) {
        dispatcher.dispatch { it.onSeekTo(position) }
    }

    override fun onSeekBy(offset: Long) {
        dispatcher.dispatch { it.onSeekBy(offset) }
    }

    /**
     * 播放错误
     * 回调为 [PlayerListener.onError]
     */
    override fun onError(errorCode: ErrorCode) {
        dispatcher.dispatch { it.onError(errorCode) }
    }

    /**
     * 加载状态变更
     * 回调为 [PlayerListener.onLoadingState]
     */
    override fun onLoadingState(loadingState: LoadingState) {
        dispatcher.dispatch { it.onLoadingState(loadingState) }
    }

    /**
     * 播放状态变更
     * 回调为 [PlayerListener.onPlaybackState]
     */
    override fun onPlaybackState(currentState: PlaybackState) {
        dispatcher.dispatch { it.onPlaybackState(currentState) }
    }

    /**
     * seek状态变更
     * 回调为 [PlayerListener.onSeekState]
     */
    override fun onSeekState(seekState: SeekState) {
        dispatcher.dispatch { it.onSeekState(seekState) }
    }

    /**
     * info may be null and is forwarded as is, so every listener's onProgress must accept null.
     */
    override fun onProgress(info: PlayerEventInfo?) {
        dispatcher.dispatch { it.onProgress(info) }
    }

    /**
     * Returns whatever the holder's add returns. Nothing blocks adding after release, so the
     * cleared holder can be filled again.
     */
    override fun addListener(listener: PlayerListener) =
            dispatcher.add(listener)

    override fun removeListener(listener: PlayerListener) =
            dispatcher.remove(listener)
}
