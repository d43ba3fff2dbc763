package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.strategy

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayOrderStrategy
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue

/**
 * The order strategy of each play mode.
 */
object PlayOrderStrategyFactory {
    fun create(mode: PlayMode): PlayOrderStrategy? = when (mode) {
        PlayMode.SEQUENCE -> SequenceStrategy
    }

    /** List order: the items beside the current index; it does not loop. */
    private object SequenceStrategy : PlayOrderStrategy {
        override fun previous(queue: PlayQueue?): DataSource? = queue?.let { it.items.getOrNull(it.index - 1) }

        override fun next(queue: PlayQueue?): DataSource? = queue?.let { it.items.getOrNull(it.index + 1) }

        override fun first(queue: PlayQueue?): DataSource? = null
    }
}
