/*
 * Wraps an event name and JSON payload in an xbridge Event stamped with the current time in
 * milliseconds, and enqueues it on EventCenter. It then logs the event as JSON.
 */
package com.fenleza.business.hybrid.jsb.event

import com.bytedance.ies.xbridge.event.Event
import com.bytedance.ies.xbridge.event.EventCenter
import com.bytedance.ies.xbridge.model.collections.defaultimpl.DefaultXReadableMapImpl
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

object JsbEventUtils {
    fun sendEvent(name: String, data: JSONObject) {
        val event = Event(name, System.currentTimeMillis(), DefaultXReadableMapImpl(data))
        EventCenter.enqueueEvent(event)

        // print event as log
        try {
            // The event is already enqueued here, so a serialization or logging failure is caught
            // and logged as an error instead of propagating to the caller of send().
            ALog.i("JSBEventUtils", GsonHelper.toJson(event))
        } catch (e: Throwable) {
            ALog.e("JSBEventUtils", e.toString())
        }
    }
}
