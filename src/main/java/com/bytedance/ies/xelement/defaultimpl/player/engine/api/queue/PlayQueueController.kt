package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Lifecycle
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions

/**
 * 播放队列控制器接口
 */
interface PlayQueueController : Lifecycle {
    /**
     * 当前播放的数据源
     */
    fun getCurrentDataSource(): DataSource?

    /**
     * 下一条数据源
     */
    fun getNextDataSource(): DataSource?

    /**
     * 上一条数据源
     */
    fun getPreviousDataSource(): DataSource?

    /**
     * 获取播放队列
     */
    fun getPlayQueue(): PlayQueue?

    /**
     * 设置播放队列
     */
    fun setPlayQueue(playQueue: PlayQueue?)

    /**
     * 获取播放模式
     */
    fun getPlayMode(): PlayMode

    /**
     * 设置播放模式
     */
    fun setPlayMode(playMode: PlayMode)

    /**
     * 是否还有下一条数据源
     */
    fun hasNext(): Boolean

    /**
     * 是否还有上一条数据源
     */
    fun hasPrevious(): Boolean

    /**
     * 是否循环播放
     */
    fun isLooping(): Boolean

    /**
     * 播放指定数据源
     */
    fun setCurrentDataSource(dataSource: DataSource?, options: PlayOptions? = null)
}
