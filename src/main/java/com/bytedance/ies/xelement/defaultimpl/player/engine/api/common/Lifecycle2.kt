package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/**
 * A part of the player that drops what it holds (listeners, interceptors) on clear.
 */
interface Lifecycle2 {
    fun clear()
}
