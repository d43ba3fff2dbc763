/*
 * A Runnable that also declares a separate execute entry point.
 */
package com.bytedance.poplayer.core

interface Task : Runnable {
  fun execute()
}
