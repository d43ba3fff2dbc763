/*
 * Presents one optional data source as a queue: a null source gives an empty item list, otherwise
 * a one-item list.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 单条数据
 */
class SingleItemPlayQueue(private val dataSource: DataSource?) : PlayQueue {
    override val id: String
        get() = dataSource?.id ?: ""

    override var index: Int = 0

    override val items: List<DataSource> by lazy {
        if (dataSource == null) emptyList() else listOf(dataSource)
    }
}
