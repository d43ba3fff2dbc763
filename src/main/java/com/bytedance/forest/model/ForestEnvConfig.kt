/*
 * Holds environment state and exposes the channel registry only while it reports itself enabled.
 */
package com.bytedance.forest.model

internal class ForestEnvConfig {
    var envData: ForestEnvData? = null
        private set
    var provider: PlayerHost? = null
        private set
    private var configRegistry: ChannelRegistry? = null
    private var channel: String? = null
    var versionProvider: (() -> String)? = null
        private set
    /**
     * Uses the entry for channel, or "default" when channel is null or has no entry; null when the
     * registry is absent or disabled.
     */
    val channelConfig: ChannelConfig?
        get() = configRegistry.takeIf { it?.isEnabled() == true }?.let {
            it.channelConfigs()[channel ?: "default"] ?: it.channelConfigs()["default"]
        }

    val activeRegistry: ChannelRegistry?
        get() = configRegistry.takeIf { it?.isEnabled() == true }
}
