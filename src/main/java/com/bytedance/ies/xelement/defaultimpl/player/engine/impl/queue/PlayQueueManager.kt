/*
 * Ties the play queue together. Each setter first passes its argument through the interceptor
 * chain, then hands the result to the queue state, which stores it and reports the change to the
 * event hub's listeners. Getters read straight from the queue state, whose order strategy decides
 * the previous, next and first items. All three parts are created lazily, and asking for the state
 * also creates the hub it reports to.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueController
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueOps

/**
 * 播放队列管理器
 */
internal class PlayQueueManager : PlayQueueController, PlayQueueListenerRegistry, PlayQueueOps {

    private val eventHub by lazy {
        PlayQueueEventHub()
    }

    private val queueState by lazy {
        PlayQueueState(eventHub)
    }

    private val interceptors: InterceptorDispatcher by lazy { InterceptorDispatcher() }

    /**
     * This drops listeners and interceptors as well as the queue. The play mode and its strategy
     * are kept, so a new queue is navigated in the same order.
     */
    override fun clear() {
        eventHub.clear()
        interceptors.clear()
        // Resetting the state sends no event, so no listener is told that the queue is gone.
        queueState.reset()
    }

    override fun setPlayMode(mode: PlayMode) {
        // The state receives whatever mode the last interceptor returned, which may differ from
        // the mode asked for.
        queueState.setPlayMode(interceptors.interceptPlayMode(mode))
    }

    override fun addListener(listener: PlayQueueListener) {
        eventHub.addListener(listener)
    }

    override fun setCurrentDataSource(dataSource: DataSource?, options: PlayOptions?) {
        queueState.setCurrent(interceptors.interceptDataSource(dataSource, options))
    }

    override fun addInterceptor(interceptor: PlayQueueInterceptor) {
        interceptors.addInterceptor(interceptor)
    }

    override fun setPlayQueue(queue: PlayQueue?) {
        queueState.setPlaylist(interceptors.interceptPlayQueue(queue))
    }

    override fun removeListener(listener: PlayQueueListener) {
        eventHub.removeListener(listener)
    }

    override fun removeInterceptor(interceptor: PlayQueueInterceptor) {
        interceptors.removeInterceptor(interceptor)
    }

    override fun hasNext(): Boolean {
        return queueState.hasNext()
    }

    override fun hasPrevious(): Boolean {
        return queueState.hasPrevious()
    }

    override fun isLooping(): Boolean {
        // Looping is reported as whether the current order strategy yields a first item for the
        // queue. With a null strategy this is false.
        return queueState.hasFirst()
    }

    override fun getPlayQueue(): PlayQueue? {
        return queueState.playlist
    }

    override fun getPlayMode(): PlayMode {
        return queueState.getPlayMode()
    }

    override fun getCurrentDataSource(): DataSource? {
        // Reads the item at the queue's own index. An index of -1 or one past the end gives null
        // rather than an exception.
        return queueState.playlist?.let { it.items.getOrNull(it.index) }
    }

    override fun getNextDataSource(): DataSource? {
        return queueState.next
    }

    override fun getPreviousDataSource(): DataSource? {
        return queueState.previous
    }
}
