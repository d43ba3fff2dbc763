/*
 * Holds the current queue and play mode, and derives the previous, next and first items on each
 * read from an order strategy that is rebuilt on every mode change. Every setter notifies the
 * listener passed in. Setting a queue also sets its current item, which recomputes the queue's
 * index.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayOrderStrategy
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.strategy.PlayOrderStrategyFactory

/**
 * 播放队列状态
 */
internal class PlayQueueState(private val listener: PlayQueueListener) {

    companion object {
        private val DEFAULT_MODE = PlayMode.SEQUENCE
        private val DEFAULT_STRATEGY: PlayOrderStrategy? =
            PlayOrderStrategyFactory.create(PlayMode.SEQUENCE)
    }

    /** 当前播放队列 */
    var playlist: PlayQueue? = null
        private set

    /** 播放模式 */
    private var playMode = DEFAULT_MODE
    fun getPlayMode(): PlayMode {
        return playMode
    }

    /** 播放顺序策略 */
    private var strategy: PlayOrderStrategy? = DEFAULT_STRATEGY

    /**
     * 前一条数据
     */
    val previous: DataSource?
        get() = strategy?.previous(playlist)

    /**
     * 下一条数据
     */
    val next: DataSource?
        get() = strategy?.next(playlist)

    /**
     * 第一条数据
     */
    val first: DataSource?
        get() = strategy?.first(playlist)

    /**
     * 设置播放模式
     */
    fun setPlayMode(mode: PlayMode) {
        playMode = mode
        // The strategy is replaced on each call, even when the mode is unchanged, and the event is
        // sent every time.
        strategy = PlayOrderStrategyFactory.create(playMode)
        listener.onPlayModeChanged(mode)
    }

    /**
     * 设置当前播放数据
     */
    fun setCurrent(dataSource: DataSource?) {
        // Takes the first item whose id equals the given one: with ids a, b, c and b selected, the
        // index becomes 1, and no match gives -1. With no queue nothing is assigned, but the event
        // is still sent.
        playlist?.index = playlist?.items
                ?.indexOfFirst { it.id ==  dataSource?.id}
                ?: -1
        listener.onDataSourceChanged(dataSource)
    }

    /**
     * 设置播放队列
     */
    fun setPlaylist(queue: PlayQueue?) {
        this.playlist = queue
        listener.onPlayQueueChanged(queue)

        val dataSource = queue?.items?.getOrNull(queue.index)
        // Because the index is recomputed by id, a queue whose index is 2 but whose items 0 and 2
        // share an id ends up at index 0.
        this.setCurrent(dataSource)
    }

    fun hasPrevious(): Boolean {
        return previous != null
    }

    fun hasNext(): Boolean {
        return next != null
    }

    fun hasFirst(): Boolean {
        return first != null
    }

    fun reset() {
        // Mode and strategy are kept, and no listener is told.
        playlist = null
    }
}
