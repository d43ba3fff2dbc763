package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/**
 * Something that can be emptied back to its first state.
 */
interface Lifecycle {
    fun clear()
}
