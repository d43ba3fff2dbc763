/*
 * Sends an EventBuilder's accumulated params as one tracked event. Before sending, it adds the
 * page's stay-time params when the context's activity implements PageTrackDelegate.
 */
package com.bytedance.flow.butterfly.report

import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.framework.base.track.EventBuilder
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import org.json.JSONObject

class ActivityTrackReporter : EventBuilder() {

    override fun track(event: String?) {
        // When the context is null, no activity is found, or the activity is not a
        // PageTrackDelegate, params are sent unchanged; stay params overwrite any keys with the
        // same name.
        context?.findActivity()?.let {
            if (it is PageTrackDelegate) {
                params.putAll(it.getStayTimeParams().stayParams)
            }
        }
        // Sends under event, or eventName when event is blank; a blank name sends nothing.
        val name = event?.takeIf { it.isNotBlank() } ?: eventName
        if (name.isNotBlank()) {
            CommonEventTracker.trackWithContext(
                name,
                JSONObject(params.toMap()),
                context = context
            )
        }
    }
}
