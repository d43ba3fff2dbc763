package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/** A player that tells its listeners what it does. */
interface Player {
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
}
