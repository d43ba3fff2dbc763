package com.bytedance.forest.model

/**
 * Forest's channel settings by channel name ("default" for any channel not named); a disabled
 * registry counts as none.
 */
internal interface ChannelRegistry {
    fun isEnabled(): Boolean

    fun channelConfigs(): Map<String, ChannelConfig>
}
