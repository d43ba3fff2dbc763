/*
 * A Config2 whose implementers must state whether they are exclusive.
 */
package com.bytedance.poplayer.b

interface TimingConfig : Config2 {
  fun isExclusive(): Boolean
}
