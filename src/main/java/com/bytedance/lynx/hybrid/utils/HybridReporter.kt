package com.bytedance.lynx.hybrid.utils

import com.bytedance.android.monitorV2.HybridMultiMonitor
import org.json.JSONObject

/** A kit's own reports: the times of a page's steps, and events to the container monitor. */
object HybridReporter {
    fun recordTiming(sessionId: String, name: String, timestamp: Long) {
        SessionTracker.cost(sessionId, name, timestamp)
    }

    fun reportEvent(eventName: String, containerId: String, category: JSONObject?, extra: JSONObject) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor(
            "hybridkit", eventName, containerId, JSONObject().put("category", category ?: JSONObject()).put("extra", extra)
        )
    }
}
