/*
 * The shared config contract: a name that defaults to the implementing class's runtime name, an
 * optional host and an enabled flag.
 */
package com.bytedance.poplayer.b

import com.bytedance.poplayer.core.HostContext

interface Config2 {
  fun getName(): String {
    val clz: Class<*> = javaClass
    return clz.name
  }

  fun getHost(): HostContext?

  fun isEnabled(): Boolean
}
