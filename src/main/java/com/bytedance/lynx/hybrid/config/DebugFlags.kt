/*
 * Holds process-wide debug switches. The first access of any member, even setting debugEnabled,
 * runs init and reads the Lynx version from LynxEnv. application is looked up again on each read.
 */
package com.bytedance.lynx.hybrid.config

import android.app.Application

import com.bytedance.lynx.hybrid.HybridEnvironment
import com.zenlafen.tasm.LynxEnv

/**
 * Global debug switches of the kit.
 */
object DebugFlags {
  val application: Application
    get() = HybridEnvironment.instance.context

  private val lynxVersion: String

  var debugEnabled = false
    set(value) {
      field = value
    }

  init {
    lynxVersion = LynxEnv.inst().lynxVersion
  }

  var verboseLogging = false
    private set
}
