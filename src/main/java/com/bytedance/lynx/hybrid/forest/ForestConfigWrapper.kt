/*
 * Turns a ResourceConfig into a Forest HostConfig and exposes it as a ResourceLoaderConfig. The
 * secondary constructor runs buildForestConfig. That function maps each named Gecko config, and
 * then the default one, to an AccessConfig through buildGeckoConfig. It then normalizes the
 * prefixes and combines everything with the host into one HostConfig.
 */
package com.bytedance.lynx.hybrid.forest

import com.bytedance.forest.model.AccessConfig
import com.bytedance.forest.model.HostConfig
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.base.ResourceLoaderConfig
import com.bytedance.lynx.hybrid.resource.config.GeckoConfig
import com.bytedance.lynx.hybrid.resource.config.ResourceConfig
import com.bytedance.lynx.hybrid.resource.util.PrefixUtils

class ForestConfigWrapper(val forestConfig: HostConfig) : ResourceLoaderConfig {

    /**
     * Calling this constructor mutates rlConfig, because building the HostConfig replaces
     * rlConfig.prefixes with their normalized forms.
     */
    constructor(rlConfig: ResourceConfig) : this(rlConfig.buildForestConfig())

    companion object {

        private fun ResourceConfig.buildForestConfig(): HostConfig {
            MethodCollector.i(27638)
            val catServiceMap = mutableMapOf<String, AccessConfig>()
            // Each entry keeps its key, so geckoConfigs with keys a and b yield AccessConfigs
            // under a and b. App id, device id, region and channel in every entry come from this
            // same ResourceConfig.
            geckoConfigs.forEach {
                catServiceMap[it.key] = buildGeckoConfig(this, it.value)
            }
            // The prefixes are normalized in place before Forest receives a copy of them
            val converters = prefixes.map { PrefixUtils.normalize(it) }
            prefixes = converters
            val forestConfig = HostConfig(
                    host,
                    buildGeckoConfig(this, defaultGeckoConfig),
                    catServiceMap,
                    prefixes.toMutableList()
            )
            forestConfig.isDebuggable = true
            MethodCollector.o(27638)
            return forestConfig
        }

        private fun buildGeckoConfig(resourceConfig: ResourceConfig, geckoConfig: GeckoConfig): AccessConfig {
            MethodCollector.i(27591)
            // A non-numeric app id falls back to 0
            val appId = resourceConfig.appId.toLongOrNull() ?: 0L
            // Per-bundle fields come from geckoConfig, while app id, device id, region and channel
            // are shared from resourceConfig.
            val accessConfig = AccessConfig(
                    geckoConfig.accessKey,
                    geckoConfig.offlineDir,
                    appId,
                    resourceConfig.deviceId,
                    resourceConfig.region,
                    resourceConfig.channel,
                    geckoConfig.isRelativePath,
                    geckoConfig.loopCheck
            )
            MethodCollector.o(27591)
            return accessConfig
        }
    }
}
