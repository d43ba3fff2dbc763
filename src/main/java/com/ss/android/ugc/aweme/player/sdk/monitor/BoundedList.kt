package com.ss.android.ugc.aweme.player.sdk.monitor

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Only addBounded enforces the limit; inherited add and addAll never trim.
 */
class BoundedList<T>(private val limit: Int): CopyOnWriteArrayList<T>() {

  override fun removeAt(index: Int): T {
    return super.removeAt(index)
  }

  override val size: Int
    get() = super.size

  // Adds the element, then drops the oldest entries until the list fits the limit.
  fun addBounded(e: T): Boolean {
    return super.add(e).also {
      // Index 0 holds the oldest entry, so the newest limit entries remain.
      while (size > limit) {
        super.removeAt(0)
      }
    }
  }
}
