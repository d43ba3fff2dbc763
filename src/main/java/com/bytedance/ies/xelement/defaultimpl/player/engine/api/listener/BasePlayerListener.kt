/*
 * Keeps the AttachInfo passed to onAttach and logs the attach under the PlayerListener tag.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

import android.util.Log

/**
 * 提供播放器监听器的通用实现，方便用户选择性实现事件
 */
abstract class BasePlayerListener : PlayerListener {
  protected var attachInfo: AttachInfo? = null
    private set

  override fun onAttach(attachInfo: AttachInfo) {
    this.attachInfo = attachInfo
    Log.i(PlayerListener::class.java.simpleName, "${javaClass.simpleName} onAttach")
  }

  /**
   * Leaves attachInfo set after detach.
   */
  override fun onDetach() {
  }
}
