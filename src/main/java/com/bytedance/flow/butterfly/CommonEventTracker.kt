package com.bytedance.flow.butterfly

import android.content.Context
import com.bytedance.flow.butterfly.framework.base.track.TrackSenderRegistry
import org.json.JSONObject

/**
 * The app's event tracking entry: each event, with its params and the context it was raised in,
 * goes to the tracker that TrackSenderRegistry holds (set by the app log's start).
 */
object CommonEventTracker {

    /** The tracker itself, for callers that reach it as `CommonEventTracker.instance`. */
    @JvmStatic
    val instance: CommonEventTracker get() = this

    @JvmStatic
    @JvmOverloads
    fun trackWithContext(event: String, params: JSONObject? = null, context: Context? = null) {
        TrackSenderRegistry.send(event, params ?: JSONObject(), context)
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
