/*
 * Combines the player event, state and queue listener contracts into one type, and adds callbacks
 * for being attached to and detached from a player.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerStateListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueListener

interface PlayerListener : com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener,
  PlayerStateListener, PlayQueueListener {
  /**
   * 监听器添加到player时回调
   */
  fun onAttach(attachInfo: AttachInfo)

  /**
   * 从player移除时回调
   */
  fun onDetach()

  interface ListenerProvider {
    fun getListener(): PlayerListener
  }
}
