package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * Picks the items around the current one of a queue; null where there is none.
 */
interface PlayOrderStrategy {
    fun previous(queue: PlayQueue?): DataSource?

    fun next(queue: PlayQueue?): DataSource?

    /** The item that playing starts over from after the last one, or null when the order does not loop. */
    fun first(queue: PlayQueue?): DataSource?
}
