/*
 * Parses x.reportAppLog's params; only the event name is checked.
 */
package com.bytedance.ies.xbridge.log.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

/**
 * x.reportAppLog: the event's name (required) and its parameters.
 */
class XEventV3LogMethodParamModel : XBridgeParamModel() {
    /**
     * from always sets this, because it returns null rather than a model with no name.
     */
    lateinit var eventName: String
    var map: XReadableMap? = null

    override fun provideParamList(): List<String> = listOf("eventName", "params")

    companion object {
        fun from(params: XReadableMap): XEventV3LogMethodParamModel? {
            val eventName = params.optString("eventName")
            if (eventName.isEmpty()) return null
            return XEventV3LogMethodParamModel().apply {
                this.eventName = eventName
                // Read from the params key. It stays null when optMap finds no map there, and the
                // event is still accepted.
                map = params.optMap("params")
            }
        }
    }
}
