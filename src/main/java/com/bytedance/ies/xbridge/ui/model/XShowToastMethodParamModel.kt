/*
 * Parses x.showToast parameters; a model exists only when message is non-empty, so the lateinit
 * message is always set on a parsed model.
 */
package com.bytedance.ies.xbridge.ui.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optInt
import com.bytedance.ies.xbridge.optString

/**
 * x.showToast: the message (required), its kind and how long it shows, in milliseconds.
 */
class XShowToastMethodParamModel : XBridgeParamModel() {
    lateinit var message: String
    /**
     * type and duration are optional and are copied as optString and optInt give them.
     */
    var type: String = ""
    var duration: Int = 0

    override fun provideParamList(): List<String> = listOf("message", "type", "duration")

    companion object {
        fun parse(params: XReadableMap): XShowToastMethodParamModel? {
            val message = params.optString("message")
            if (message.isEmpty()) return null
            return XShowToastMethodParamModel().apply {
                this.message = message
                type = params.optString("type")
                duration = params.optInt("duration")
            }
        }
    }
}
