/*
 * Provides a MessageDepend that does nothing: every channel is reported unsupported, headers are
 * ignored, and each created message is an empty JSON object whatever the body, channel or data.
 */
package com.bytedance.ies.xbridge.base.runtime.helper

import com.bytedance.ies.xbridge.base.runtime.depend.MessageDepend
import com.bytedance.ies.xbridge.base.runtime.model.ChannelMessage
import org.json.JSONObject

class NoopMessageDepend : MessageDepend {
    override fun createMessage(
            body: ByteArray,
            channel: String,
            dataMessage: String
    ): JSONObject {
        return JSONObject()
    }

    override fun addHeaders(headers: Map<String, String>, channelMessage: ChannelMessage?) {
    }

    override fun isChannelSupported(channel: String): Boolean {
        return false
    }
}
