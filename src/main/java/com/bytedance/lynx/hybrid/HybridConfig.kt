/*
 * Builds the host's hybrid configuration. The Builder needs only the A/B provider, and each setter
 * fills one optional part. build() passes the stored values to the private constructor in order,
 * so any part never set reaches HybridConfig as null. Two builder names differ from the properties
 * they fill: the web config becomes templateConfig and the kit config becomes lynxConfig.
 */
package com.bytedance.lynx.hybrid

import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.HostConfig
import com.bytedance.lynx.hybrid.base.KitConfig
import com.bytedance.lynx.hybrid.base.LoggerAdapter
import com.bytedance.lynx.hybrid.base.ServiceProvider
import com.bytedance.lynx.hybrid.forest.ForestConfigWrapper
import com.bytedance.lynx.hybrid.webkit.factory.WebKitHybridConfig

/**
 * The host's config of the hybrid kits: its A/B values and web settings, the Lynx and web kits'
 * configs, the resource loader's, the monitor host, the host's logger and its bridge provider.
 */
class HybridConfig private constructor(
    val abTestProvider: AbTestProvider,
    val templateConfig: WebKitHybridConfig?,
    val forestConfig: ForestConfigWrapper?,
    val hostConfig: HostConfig?,
    val lynxConfig: KitConfig?,
    val logger: LoggerAdapter?,
    val serviceProvider: ServiceProvider?
) {
    /**
     * The provider is the one value a config cannot be built without, so it is taken here rather
     * than through a setter.
     */
    class Builder(private val abTestProvider: AbTestProvider) {
        private var webConfig: WebKitHybridConfig? = null
        private var forestConfig: ForestConfigWrapper? = null
        private var hostConfig: HostConfig? = null
        private var kitConfig: KitConfig? = null
        private var logger: LoggerAdapter? = null
        private var serviceProvider: ServiceProvider? = null

        /**
         * Each setter returns this same Builder through apply, so calls can be chained. Setting a
         * part twice keeps the last value.
         */
        fun setKitConfig(config: KitConfig) = apply { kitConfig = config }

        fun setLogger(adapter: LoggerAdapter) = apply { logger = adapter }

        fun setServiceProvider(provider: ServiceProvider) = apply { serviceProvider = provider }

        fun setWebConfig(config: WebKitHybridConfig) = apply { webConfig = config }

        /**
         * Despite the name, this sets the resource loader's config wrapper that build() passes as
         * forestConfig.
         */
        fun setForestProvider(config: ForestConfigWrapper) = apply { forestConfig = config }

        fun setHostConfig(config: HostConfig) = apply { hostConfig = config }

        /**
         * Arguments go by position, so each stored value must stay in the constructor's order.
         */
        fun build() = HybridConfig(abTestProvider, webConfig, forestConfig, hostConfig, kitConfig, logger, serviceProvider)
    }
}
