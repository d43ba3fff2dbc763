/*
 * Defines optional hooks that may replace a queue, a play mode or a data source before it is
 * applied; each default returns its input unchanged.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions

/**
 * 播放队列拦截器
 */
interface PlayQueueInterceptor {
    /**
     * 拦截设置播放队列
     */
    fun interceptPlayQueue(playQueue: PlayQueue?): PlayQueue? {
        return playQueue
    }

    /**
     * 拦截设置播放模式
     */
    fun interceptPlayMode(playMode: PlayMode): PlayMode {
        return playMode
    }

    /**
     * 拦截设置播放数据源
     */
    fun interceptDataSource(dataSource: DataSource?, options: PlayOptions?): DataSource? {
        // The options are ignored by default.
        return dataSource
    }
}
