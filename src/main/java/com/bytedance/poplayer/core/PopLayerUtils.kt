/*
 * Extensions that release every pop layer in a list, or dismiss one layer and advance its
 * wrapper's queue.
 */
package com.bytedance.poplayer.core

import com.bytedance.poplayer.PopLayer

fun List<PopLayer>.closeAll() {
  for (popLayer in this) {
    popLayer.release()
  }
}

fun PopLayer.close() {
  this.dismiss()
  val wrapper = this.getWrapper()
  wrapper.getQueue().next()
}
