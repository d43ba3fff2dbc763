package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerStateListener

/**
 * The engine's own side of [PlayerApi]: where its controller listens to the player (it listens to the queue as
 * any queue listener does).
 */
interface EngineDelegate {
    fun addPlayerListener(listener: PlayerStateListener)
    fun removePlayerListener(listener: PlayerStateListener)
}
