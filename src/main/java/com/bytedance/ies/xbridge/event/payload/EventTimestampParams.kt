/*
 * Builds a model of an event name plus a trigger timestamp from a bridge map. parse checks the
 * name, then the timestamp key, then the timestamp's type, and returns null at the first failure,
 * so callers get either a complete instance or nothing.
 */
package com.bytedance.ies.xbridge.event.payload

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

class EventTimestampParams : XBridgeParamModel() {
    /**
     * Event name.
     */
    lateinit var eventName: String

    /**
     * Timestamp for event trigger.
     */
    var timestamp: Long = 0

    override fun provideParamList(): List<String> {
        return listOf("eventName", "timestamp")
    }

    companion object {
        fun parse(params: XReadableMap): EventTimestampParams? {
            val eventName = params.optString("eventName")

            if (eventName.isEmpty()) {
                return null
            }

            if (!params.hasKey("timestamp")) {
                return null
            }
            val dynamic = params["timestamp"]
            // Number values are truncated toward zero by toLong, so 12.9 becomes 12, while Int
            // values widen exactly. Any other type, such as a string, yields null.
            val timestamp = when (dynamic.type) {
                XReadableType.Number -> dynamic.asDouble().toLong()
                XReadableType.Int -> dynamic.asInt().toLong()
                else -> {
                    return null
                }
            }

            val instance = EventTimestampParams()
            instance.eventName = eventName
            instance.timestamp = timestamp

            return instance
        }
    }
}
