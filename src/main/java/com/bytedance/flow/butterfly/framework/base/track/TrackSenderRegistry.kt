/*
 * Holds one process-wide TrackSender. setTracker replaces any earlier one.
 */
package com.bytedance.flow.butterfly.framework.base.track

import android.content.Context
import org.json.JSONObject

// Forwards events to the registered tracker, if any
object TrackSenderRegistry : TrackSender {

    private var tracker: TrackSender? = null

    fun setTracker(tracker: TrackSender) {
        this.tracker = tracker
    }

    override fun send(event: String, json: JSONObject?, context: Context?) {
        // Events sent before setTracker is called are dropped without error and are not kept.
        tracker?.send(event, json, context)
    }

}
