package com.bytedance.forest.model

/**
 * The settings of one resource channel, as a ChannelRegistry keeps them.
 */
internal class ChannelConfig
