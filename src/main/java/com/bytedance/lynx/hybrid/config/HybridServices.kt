package com.bytedance.lynx.hybrid.config

import android.app.Application

import com.zenlafen.tasm.e_2

/**
 * Base for services that are set up together with the kit.
 */
abstract class HybridServices {
  var services: Map<Class<*>, Any>? = null
    private set

  /**
   * Does nothing by default; subclasses override it to set up their services.
   */
  open fun initialize(context: Application, lynxConfig: e_2?) {

  }
}
