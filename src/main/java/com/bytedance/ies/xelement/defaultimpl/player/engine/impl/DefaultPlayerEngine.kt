/*
 * Bundles a queue manager, a player and a plugin controller behind one PlayerApi, and forwards
 * each call to the component that owns it. The three components are created lazily on first access
 * through their getters, while the queue delegate is built and registered eagerly during
 * construction. Every forwarding method except setDataSourceTransformer first checks isAlive(), so
 * after clear() the methods do nothing or return fixed fallbacks. The overloaded addListener,
 * removeListener and addInterceptor pick their target by the argument's static type: plugins go to
 * the plugin controller, queue listeners and queue interceptors to the queue manager, options to
 * the delegate, and player listeners and interceptors to the player.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl

import android.content.Context
import com.bytedance.ies.xelement.common.AudioErrorReporter
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayerApi
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSourceTransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.MediaSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerEventInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerStateListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.PlayerPlugin
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.PlayQueueManager
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.controller.DefaultPlayQueueDelegate
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.controller.PlayerEngineController
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player.DefaultPlayer

/**
 * 提供播放核心能力的默认实现
 */
internal class DefaultPlayerEngine(
    mAppContext: Context,
    mAudioErrorMonitor: AudioErrorReporter
) : PlayerApi {
    /**
     * Kept as fields because playerLazy's initializer reads them when the player is first needed,
     * which may be long after construction.
     */
    private val appContext: Context = mAppContext
    private val audioErrorMonitor: AudioErrorReporter = mAudioErrorMonitor

    /**
     * 播放队列控制器
     */
    private val queueControllerLazy = lazy {
        // Kotlin lazy defaults to synchronized mode, so concurrent first accesses still build a
        // single manager.
        PlayQueueManager()
    }

    /**
     * 核心播放器
     */
    private val playerLazy = lazy {
        // Uses the context and error reporter captured at construction.
        DefaultPlayer(appContext, audioErrorMonitor)
    }

    /**
     * 插件管理器
     */
    private val pluginManagerLazy = lazy {
        // Built with a reference to this engine and created on the first read of pluginManager,
        // such as when adding a plugin or in clear().
        PlayerEngineController(this)
    }

    /**
     * 队列控制代理
     */
    private val queueDelegate = DefaultPlayQueueDelegate().also {
        // Runs while the engine is still being constructed: released is declared below, but its
        // JVM default is already false, so the isAlive() check inside every addListener overload
        // passes.
        addListener(it)
    }

    /**
     * 是否已释放
     */
    private var released = false

    /**
     * Each getter forces its lazy holder, creating the component on first read.
     */
    private val queueController get() = queueControllerLazy.value
    private val player get() = playerLazy.value
    private val pluginManager get() = pluginManagerLazy.value

    /**
     * isAlive() is the guard that the forwarding methods check; once clear() sets released it
     * stays true, because nothing in the class resets it.
     */
    private fun isReleased() = released
    private fun isAlive() = !isReleased()

    /**
     * 释放资源
     */
    override fun clear() {
        // Makes clear() idempotent: a second call returns before touching the components.
        if (released) {
            return
        }
        // Reading the getters here builds any component that was never used, only to release it at
        // once. The flag is set after all three calls, so if one throws, released stays false and
        // a later clear() repeats every step.
        pluginManager.release()
        queueController.clear()
        player.release()
        released = true
    }


    // <editor-fold desc = "播放控制">

    override fun play(position: Long, mediaSource: MediaSource?) {
        // Forwarded only while alive; after clear() play requests are dropped without error.
        if (isAlive()) {
            player.play(position, mediaSource)
        }
    }


    override fun addListener(plugin: PlayerPlugin) {
        if (isAlive()) {
            pluginManager.addListener(plugin)
        }
    }

    override fun removeListener(plugin: PlayerPlugin) {
        if (isAlive()) {
            pluginManager.removeListener(plugin)
        }
    }

    /**
     * 获取当前播放状态
     */
    override fun getPlaybackState(): PlaybackState {
        // After release the player is not read at all; callers see a stopped state instead.
        return if (isAlive()) player.getPlaybackState() else PlaybackState.PLAYBACK_STATE_STOPPED
    }

    // </editor-fold>

    // <editor-fold desc = "播放队列控制">

    /**
     * 获取当前播放队列
     */
    override fun getPlayQueue(): PlayQueue? {
        return if (isAlive()) queueController.getPlayQueue() else null
    }

    /**
     * 获取播放模式
     */
    override fun getPlayMode(): PlayMode {
        // Fallbacks after release: SEQUENCE here, null for the queue and the data sources, and
        // false for the has and looping checks.
        return if (isAlive()) queueController.getPlayMode() else PlayMode.SEQUENCE
    }

    /**
     * 获取当前播放的数据源
     */
    override fun getCurrentDataSource(): DataSource? {
        return if (isAlive()) queueController.getCurrentDataSource() else null
    }

    /**
     * 获取下一条数据源
     */
    override fun getNextDataSource(): DataSource? {
        return if (isAlive()) queueController.getNextDataSource() else null
    }

    /**
     * 获取上一条数据源
     */
    override fun getPreviousDataSource(): DataSource? {
        return if (isAlive()) queueController.getPreviousDataSource() else null
    }

    /**
     * 是否还有下一条数据源
     */
    override fun hasNext(): Boolean {
        return if (isAlive()) queueController.hasNext() else false
    }

    /**
     * 是否还有上一条数据源
     */
    override fun hasPrevious(): Boolean {
        return if (isAlive()) queueController.hasPrevious() else false
    }

    /**
     * 是否循环播放
     */
    override fun isLooping(): Boolean {
        return if (isAlive()) queueController.isLooping() else false
    }

    /**
     * Setters called after release are ignored without error, so the queue is not replaced and
     * this call cannot lead to any queue callback.
     */
    override fun setPlayQueue(playQueue: PlayQueue?) {
        if (isAlive()) {
            queueController.setPlayQueue(playQueue)
        }
    }

    override fun setPlayMode(playMode: PlayMode) {
        if (isAlive()) {
            queueController.setPlayMode(playMode)
        }
    }

    override fun setCurrentDataSource(dataSource: DataSource?, options: PlayOptions?) {
        if (isAlive()) {
            queueController.setCurrentDataSource(dataSource, options)
        }
    }

    /**
     * Unlike its neighbours this call has no isAlive() check, so the transformer reaches the
     * delegate even after clear().
     */
    override fun setDataSourceTransformer(transformer: DataSourceTransformer<DataSource>) {
        queueDelegate.setDataSourceTransformer(transformer)
    }

    override fun addListener(listener: PlayQueueListener) {
        if (isAlive()) {
            queueController.addListener(listener)
        }
    }

    override fun removeListener(listener: PlayQueueListener) {
        if (isAlive()) {
            queueController.removeListener(listener)
        }
    }

    // </editor-fold>

    // <editor-fold desc = "播放器扩展">

    override fun addInterceptor(interceptor: PlayQueueInterceptor) {
        if (isAlive()) {
            queueController.addInterceptor(interceptor)
        }
    }

    override fun addListener(options: PlayOptions?) {
        if (isAlive()) {
            queueDelegate.addListener(options)
        }
    }

    override fun removeInterceptor(interceptor: PlayQueueInterceptor) {
        if (isAlive()) {
            queueController.removeInterceptor(interceptor)
        }
    }

    override fun removeListener(options: PlayOptions?) {
        if (isAlive()) {
            queueDelegate.removeListener(options)
        }
    }

    override fun addListener(listener: PlayerListener) {
        if (isAlive()) {
            player.addListener(listener)
        }
    }

    override fun removeListener(listener: PlayerListener) {
        if (isAlive()) {
            player.removeListener(listener)
        }
    }

    /**
     * State listeners are passed to the player's callback list, not to the listener list used by
     * the PlayerListener overload.
     */
    override fun addPlayerListener(options: PlayerStateListener) {
        if (isAlive()) {
            player.addPlayerCallback(options)
        }
    }

    override fun removePlayerListener(options: PlayerStateListener) {
        if (isAlive()) {
            player.removePlayerCallback(options)
        }
    }

    override fun addPlaybackCallback(options: PlayOptions?) {
        if (isAlive()) {
            player.addPlaybackCallback(options)
        }
    }

    override fun removePlaybackCallback(options: PlayOptions?) {
        if (isAlive()) {
            player.removePlaybackCallback(options)
        }
    }

    override fun setPlayerFactory(factory: PlayerFactory) {
        if (isAlive()) {
            player.setPlayerFactory(factory)
        }
    }

    override fun addInterceptor(interceptor: PlayerInterceptor) {
        if (isAlive()) {
            player.addPlayerInterceptor(interceptor)
        }
    }

    override fun removeInterceptor(interceptor: PlayerInterceptor) {
        if (isAlive()) {
            player.removePlayerInterceptor(interceptor)
        }
    }

    override fun setPlayerOptions(info: PlayerEventInfo?) {
        if (isAlive()) {
            player.setPlayerOptions(info)
        }
    }

    /**
     * Time queries fall back to 0L after release instead of reaching the released player.
     */
    override fun getCurrentPosition(): Long {
        return if (isAlive()) player.getCurrentPosition() else 0L
    }

    override fun getDuration(): Long {
        return if (isAlive()) player.getDuration() else 0L
    }

    override fun getBufferedPosition(): Long {
        return if (isAlive()) player.getBufferedPosition() else 0L
    }

    override fun getBufferedDuration(): Long {
        return if (isAlive()) player.getBufferedDuration() else 0L
    }

    /**
     * Returns the player's current source as PlayOptions, or null once released.
     */
    override fun getCurrentSource(): PlayOptions? {
        return if (isAlive()) player.getCurrentSource() else null
    }

    // </editor-fold>
}
