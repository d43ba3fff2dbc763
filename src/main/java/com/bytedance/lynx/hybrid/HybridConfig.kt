package com.bytedance.lynx.hybrid

import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.HostConfig
import com.bytedance.lynx.hybrid.forest.ForestConfigWrapper
import com.bytedance.lynx.hybrid.webkit.factory.WebKitHybridConfig

/**
 * The host's config of the hybrid kits: its A/B values and web settings, the web kit's config,
 * the resource loader's and the monitor host.
 */
class HybridConfig private constructor(
    val abTestProvider: AbTestProvider,
    val templateConfig: WebKitHybridConfig?,
    val forestConfig: ForestConfigWrapper?,
    val hostConfig: HostConfig?
) {
    class Builder(private val abTestProvider: AbTestProvider) {
        private var webConfig: WebKitHybridConfig? = null
        private var forestConfig: ForestConfigWrapper? = null
        private var hostConfig: HostConfig? = null

        fun setWebConfig(config: WebKitHybridConfig) = apply { webConfig = config }

        fun setForestProvider(config: ForestConfigWrapper) = apply { forestConfig = config }

        fun setHostConfig(config: HostConfig) = apply { hostConfig = config }

        fun build() = HybridConfig(abTestProvider, webConfig, forestConfig, hostConfig)
    }
}
