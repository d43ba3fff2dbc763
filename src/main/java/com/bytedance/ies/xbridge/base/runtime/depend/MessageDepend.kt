package com.bytedance.ies.xbridge.base.runtime.depend

import com.bytedance.ies.xbridge.base.runtime.model.ChannelMessage
import org.json.JSONObject

/**
 * Turns data that arrives on a host channel into messages for pages.
 */
interface MessageDepend {
    fun createMessage(body: ByteArray, channel: String, dataMessage: String): JSONObject

    fun addHeaders(headers: Map<String, String>, channelMessage: ChannelMessage?)

    fun isChannelSupported(channel: String): Boolean
}
