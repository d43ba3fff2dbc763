/*
 * A Config2 with an isActive check that returns true unless an implementer overrides it.
 */
package com.bytedance.poplayer.b

interface ConditionConfig : Config2 {
  fun isActive(): Boolean {
    return true
  }
}
