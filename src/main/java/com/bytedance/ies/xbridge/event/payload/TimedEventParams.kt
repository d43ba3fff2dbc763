/*
 * Builds a model of an event name, a trigger timestamp and a nested params map from a bridge map.
 * A missing or empty name, or a missing or non-numeric timestamp, makes parse return null, while
 * params is optional.
 */
package com.bytedance.ies.xbridge.event.payload

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

class TimedEventParams : XBridgeParamModel() {
    /**
     * Event name.
     */
    lateinit var eventName: String

    /**
     * Timestamp for event trigger.
     */
    var timestamp: Long = 0

    /**
     * Event params.
     */
    var params: XReadableMap? = null

    override fun provideParamList(): List<String> {
        return listOf("eventName", "timestamp", "params")
    }

    companion object {
        fun parse(source: XReadableMap): TimedEventParams? {
            val eventName = source.optString("eventName")
            if (eventName.isEmpty()) {
                return null
            }

            if (!source.hasKey("timestamp")) {
                return null
            }
            val dynamic = source["timestamp"]
            val timestamp = when (dynamic.type) {
                // Both numeric types go through asDouble, so an Int widens exactly and a Number is
                // truncated toward zero by toLong, e.g. 12.9 becomes 12.
                XReadableType.Number, XReadableType.Int -> dynamic.asDouble().toLong()
                else -> {
                    return null
                }
            }

            // No check follows, so whatever optMap returns is stored, including null.
            val params = source.optMap("params")

            val instance = TimedEventParams()
            instance.eventName = eventName
            instance.timestamp = timestamp
            instance.params = params

            return instance
        }
    }
}
