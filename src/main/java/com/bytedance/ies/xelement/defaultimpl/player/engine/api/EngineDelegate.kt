package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerStateListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener

/**
 * The engine's own side of [PlayerApi]: where its controller listens to the queue and the player.
 */
interface EngineDelegate {
    fun addQueueListener(listener: PlayQueueListener)
    fun removeQueueListener(listener: PlayQueueListener)
    fun addPlayerListener(listener: PlayerStateListener)
    fun removePlayerListener(listener: PlayerStateListener)
}
