package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 播放队列监听器
 */
interface PlayQueueListener {
    /**
     * 数据源变化回调
     */
    fun onDataSourceChanged(dataSource: DataSource?) { }

    /**
     * 播放队列变化回调
     */
    fun onPlayQueueChanged(playQueue: PlayQueue?) { }

    /**
     * 播放模式变化回调
     */
    fun onPlayModeChanged(playMode: PlayMode) { }
}
