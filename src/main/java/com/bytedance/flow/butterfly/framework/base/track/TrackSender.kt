/*
 * A sink for a named event with an optional JSON payload and context.
 */
package com.bytedance.flow.butterfly.framework.base.track

import android.content.Context
import org.json.JSONObject

interface TrackSender {
    fun send(event: String, json: JSONObject?, context: Context?)
}
