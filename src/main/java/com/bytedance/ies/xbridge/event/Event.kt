package com.bytedance.ies.xbridge.event

import com.bytedance.ies.xbridge.XReadableMap

/**
 * An event published to pages: subscribers of its name that subscribed before timestamp get it.
 */
data class Event(val eventName: String, val timestamp: Long, val params: XReadableMap?)
