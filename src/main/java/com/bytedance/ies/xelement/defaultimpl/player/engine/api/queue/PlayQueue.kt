package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * An ordered list of data sources and the index of the one that plays.
 */
interface PlayQueue {
    val id: String

    var index: Int

    val items: List<DataSource>
}
