/*
 * Publishes by queuing an Event, built from the parsed name, timestamp and params, on the shared
 * EventCenter, then reports success at once.
 */
package com.bytedance.ies.xbridge.event.impl

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.event.Event
import com.bytedance.ies.xbridge.event.EventCenter
import com.bytedance.ies.xbridge.event.base.PublishEventMethod
import com.bytedance.ies.xbridge.event.base.PublishEventMethod.PublishCallback
import com.bytedance.ies.xbridge.event.payload.TimedEventParams
import com.bytedance.ies.xbridge.model.results.DefaultResult

class PublishEventHandler : PublishEventMethod() {
    override fun publishEvent(
        params: TimedEventParams,
        callback: PublishCallback,
        type: XBridgePlatformType
    ) {
        EventCenter.enqueueEvent(
            Event(
                params.eventName,
                params.timestamp, params.params
            )
        )
        // Success is reported whatever happens to the event, since enqueueEvent's outcome is not
        // checked.
        callback.onSuccess(DefaultResult())
    }
}
