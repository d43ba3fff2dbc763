package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 播放队列事件监听注册表
 */
interface PlayQueueListenerRegistry {
    /**
     * 增加队列监听器
     */
    fun addListener(listener: PlayQueueListener)

    /**
     * 移除队列监听器
     */
    fun removeListener(listener: PlayQueueListener)
}
