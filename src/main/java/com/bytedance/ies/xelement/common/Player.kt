/*
 * Defines the contract for a media player: a PlayerFactory builds one per context and view id,
 * callers drive it through playback, seek and source setters, and the implementation reports
 * preparation, progress, state, loading, source, completion and errors back through the
 * PlayerListener passed to setPlayerListener.
 */
package com.bytedance.ies.xelement.common

import android.content.Context
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState
import com.zenlafen.tasm.behavior.LynxContext
import org.json.JSONException

interface Player {
    interface PlayerFactory {
        fun create(context: Context, lynxContext: LynxContext, viewId: Int): Player
    }
    fun setPlayerType(playerType: PlayerType)
    fun setAutoPlay(autoPlay: Boolean)
    fun play()
    fun pause()
    fun stop()
    fun seekTo(positionMs: Int)
    fun setMuted(muted: Boolean)
    fun setSource(url: String)
    fun getSourceUrl(): String
    fun setTag(tag: String)
    fun setSubtitleUrl(url: String)

    /**
     * These Long properties sit beside the Int getters getCurrentPosition and getDuration, so
     * implementations supply both forms.
     */
    val currentPositionMs: Long
    val durationMs: Long
    fun getCurrentPosition(): Int
    fun getDuration(): Int
    fun getPlaybackState(): LynxPlaybackState
    fun reset()
    /**
     * 设置循环播放模式
     *
     * @param mode 循环模式
     */
    fun setLoopMode(mode: LoopMode)
    fun setLooping(loop: Boolean)

    fun setEngine(engine: PlayerEngine)
    /**
     * 播放器事件监听器接口
     *
     * 由播放器实现方调用,用于向外部传递播放状态变更
     */
    interface PlayerListener {

        /**
         * 准备就绪时调用
         */
        fun onPrepared()
        fun onProgress(positionMs: Int)
        /**
         * 播放器出错时调用
         */
        fun onError(code: Int, message: String)
        // The state may be null, so each listener must handle a missing state.
        fun onStateChanged(state: LynxPlaybackState?)
        fun onLoadingChanged(state: LoadingState)
        fun onSourceChanged(url: String)
        fun onCompleted(durationMs: Int)
    }

    /**
     * 设置播放器事件监听器
     */
    fun setPlayerListener(listener: PlayerListener?)

    /**
     * 上报当前状态
     */
    @Throws(JSONException::class)
    fun reportStatus()
}
