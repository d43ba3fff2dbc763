/*
 * Gathers the kit's settings into a config that only the nested Builder can create, through the
 * private constructor. Callers add values to a builder and then call build() once to get the
 * config.
 */
package com.bytedance.lynx.hybrid.config

import android.app.Application

import com.bytedance.lynx.hybrid.base.KitConfig
import com.bytedance.lynx.hybrid.model.LynxModuleConfig
import com.bytedance.lynx.hybrid.model.MonitorCallback
import com.bytedance.lynx.hybrid.plugin.Attrs
import com.zenlafen.tasm.LynxEnv
import com.zenlafen.tasm.behavior.a_2
import com.zenlafen.tasm.e_2
import com.zenlafen.tasm.provider.b_2

/**
 * Settings of the hybrid kit, created through [Builder].
 */
open class HybridKitConfig private constructor(
  context: Application,
  val enabled: Boolean,
  val plugins: List<Attrs>,
  val lynxConfig: e_2?,
  val templateProvider: b_2?,
  val behaviors: List<a_2>,
  val bridges: Map<String, LynxModuleConfig>,
  val services: HybridServices?,
  val envInitializer: LynxEnv.() -> Unit,
  val enableLazyLoad: Boolean ,
  val resourceLoader: MonitorCallback?
) : KitConfig {

  companion object

  /**
   * Holds plain mutable fields and collections with no synchronization, so fill each builder from
   * one thread.
   */
  class Builder(private var context: Application) {

    private var enabledByDefault = true
    private var enabled = false
    private val plugins = mutableListOf<Attrs>()
    private var lynxConfig: e_2? = null
    private var templateProvider: b_2? = null
    private val behaviors = mutableListOf<a_2>()
    private val bridges = mutableMapOf<String, LynxModuleConfig>()
    private var services: HybridServices? = null
    /**
     * The default is an empty lambda, so running it on LynxEnv does nothing until a caller
     * supplies one.
     */
    private var envInitializer: LynxEnv.() -> Unit = {}
    private var resourceLoader: MonitorCallback? = null

    /**
     * The config stores the builder's own plugin, behavior and bridge collections, not copies.
     * Anything added to the builder after build() therefore also appears in configs it has already
     * built.
     */
    fun build(): HybridKitConfig {
      return HybridKitConfig(
        context,
        enabledByDefault,
        plugins,
        lynxConfig,
        templateProvider,
        behaviors,
        bridges,
        services,
        envInitializer,
        enabled,
        resourceLoader
      )
    }

    /**
     * Appends to the list already collected. Repeated calls add up, and duplicates are kept.
     */
    fun addBehaviors(behaviors: List<a_2>) {
      this.behaviors.addAll(behaviors)
    }

    // Sets the global debug flag, not a field of this builder
    fun setDebugEnabled(enabled: Boolean) {
      DebugFlags.debugEnabled = enabled
    }
  }
}
