package com.bytedance.flow.butterfly

import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.flow.butterfly.applog.AppLogEventListener
import com.bytedance.flow.butterfly.component.findComponentByClass
import org.json.JSONObject

/**
 * The app's event tracking entry (TrackSenderRegistry's tracker hands its events here too): each
 * event, with its params and the context it was raised in, goes to the app-log listener component
 * (which adds the page's fields), then to AppLog.
 */
object CommonEventTracker {

    /** The tracker itself, for callers that reach it as `CommonEventTracker.instance`. */
    @JvmStatic
    val instance: CommonEventTracker get() = this

    @JvmStatic
    @JvmOverloads
    fun trackWithContext(event: String, params: JSONObject? = null, context: Context? = null) {
        val eventParam = params ?: JSONObject()
        findComponentByClass(AppLogEventListener::class.java)?.onEvent(event, eventParam, JSONObject(), context)
        AppLog.onEventV3(event, eventParam)
    }

    @JvmStatic
    @JvmOverloads
    fun track(event: String, params: JSONObject? = null, context: Context? = null) =
        trackWithContext(event, params, context)

    @JvmStatic
    @JvmOverloads
    fun onEvent(event: String, params: JSONObject? = null, context: Context? = null) =
        trackWithContext(event, params, context)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, params: JSONObject? = null, context: Context? = null) =
        trackWithContext(event, params, context)

    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String, params: JSONObject? = null, context: Context? = null) =
        trackWithContext(event, params, context)
}
