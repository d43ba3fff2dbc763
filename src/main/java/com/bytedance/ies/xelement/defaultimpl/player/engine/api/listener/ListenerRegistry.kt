/*
 * Adds and removes PlayerListener instances on the player controller.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

/**
 * Controller的listener管理接口，专门处理listener
 */
interface ListenerRegistry {
  fun addListener(listener: PlayerListener) //注册播放器的监听器

  fun removeListener(listener: PlayerListener) //解注册播放器的监听器
}
