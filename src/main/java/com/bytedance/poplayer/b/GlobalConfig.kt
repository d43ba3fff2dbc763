/*
 * A single shared config named "global". It has no host and always reports itself enabled.
 */
package com.bytedance.poplayer.b

import com.bytedance.poplayer.core.HostContext

object GlobalConfig : BaseConfig {
  override fun getName(): String {
    return name
  }

  override fun getHost(): HostContext? {
    return null
  }

  override fun isEnabled(): Boolean {
    return true
  }

  private val name = "global"
}
