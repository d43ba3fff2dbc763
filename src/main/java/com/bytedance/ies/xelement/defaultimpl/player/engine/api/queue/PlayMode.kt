package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * The order in which a play queue plays.
 */
enum class PlayMode {
    /** In list order, stopping after the last item. */
    SEQUENCE
}
