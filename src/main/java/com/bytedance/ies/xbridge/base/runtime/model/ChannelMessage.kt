/*
 * Turns a bridge parameter map into a channel message carrying a channel and a data message name,
 * or returns null when the map is null.
 */
package com.bytedance.ies.xbridge.base.runtime.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optString

class ChannelMessage(
        val channel: String,
        val dataMessageName: String) {

    companion object {
        fun fromParams(paramsValue: XReadableMap?): ChannelMessage? {
            paramsValue?.let {
                val channel = paramsValue.optString("channel")
                val dataMessageName = paramsValue.optString("dataMessageName")
                // Both fields must be non-empty: channel "a" with an empty dataMessageName returns
                // null.
                if (channel.isEmpty() or dataMessageName.isEmpty()) {
                    return null
                }
                return ChannelMessage(channel, dataMessageName)
            }
            return null
        }
    }
}
