/*
 * Fans out play-queue change events to every registered listener. Each notification method wraps
 * its call in a lambda and hands it to a holder of listeners, and the same holder adds, removes
 * and clears them. The holder is created lazily on first use.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Lifecycle2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.reflect.ListenerHolder

/**
 * 播放队列事件中心
 */
internal class PlayQueueEventHub : Lifecycle2, PlayQueueListener, PlayQueueListenerRegistry {

    private val listenerHolder: ListenerHolder<PlayQueueListener> by lazy { ListenerHolder() }

    /**
     * Clearing drops every listener, so later events reach no one until listeners are added again.
     */
    override fun clear() {
        listenerHolder.clear()
    }

    /**
     * 播放模式改变通知
     */
    override fun onPlayModeChanged(mode: PlayMode) {
        listenerHolder.dispatch { it.onPlayModeChanged(mode) }
    }

    /**
     * 播放数据源改变通知
     */
    override fun onDataSourceChanged(dataSource: DataSource?) {
        // The data source may be null and is forwarded unchanged.
        listenerHolder.dispatch { it.onDataSourceChanged(dataSource) }
    }

    /**
     * 播放队列改变通知
     */
    override fun onPlayQueueChanged(queue: PlayQueue?) {
        listenerHolder.dispatch { it.onPlayQueueChanged(queue) }
    }

    /**
     * 添加队列事件监听器
     */
    override fun addListener(listener: PlayQueueListener) {
        listenerHolder.add(listener)
    }

    /**
     * 移除队列事件监听器
     */
    override fun removeListener(listener: PlayQueueListener) {
        listenerHolder.remove(listener)
    }
}
