/*
 * Turns a bridge map into a model holding one event name, which is also its sole declared
 * parameter key.
 */
package com.bytedance.ies.xbridge.event.payload

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

class EventNameParams : XBridgeParamModel() {
    /**
     * Event name.
     */
    lateinit var eventName: String

    override fun provideParamList(): List<String> = listOf("eventName")

    companion object {
        // If optString yields an empty string, parse returns null instead of an instance, so the
        // lateinit eventName is set on every object parse returns.
        fun parse(params: XReadableMap): EventNameParams? {
            val eventName = params.optString("eventName")

            if (eventName.isEmpty()) {
                return null
            }

            val instance = EventNameParams()
            instance.eventName = eventName

            return instance
        }
    }
}
