package com.bytedance.android.monitorV2.report

import com.bytedance.android.monitorV2.support.JsonUtils
import org.json.JSONObject

/** Marks a report's payload with its event type, container and time; answers the service it goes to. */
object PayloadBuilder {
    fun build(serviceName: String, eventType: String, container: String, data: JSONObject): String {
        JsonUtils.put(data, "event_type", eventType)
        JsonUtils.put(data, "container_name", container)
        JsonUtils.putLong(data, "report_ts", System.currentTimeMillis())
        return serviceName
    }
}
