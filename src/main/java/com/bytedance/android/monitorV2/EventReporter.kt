package com.bytedance.android.monitorV2

import org.json.JSONObject

/**
 * Sends the monitor's own events (such as its internal errors) as reports of the monitor.
 */
object EventReporter {
    fun reportEvent(bid: String?, eventName: String, category: Map<String, String>?, metrics: Map<String, Number>?) =
        send(JSONObject().put("bid", bid ?: ""), eventName, category, metrics)

    /** The monitor's own event about a page (its url, if known). */
    fun report(url: String?, eventName: String, category: Map<String, String>? = null, metrics: Map<String, Number>? = null) =
        send(JSONObject().put("url", url ?: ""), eventName, category, metrics)

    private fun send(data: JSONObject, eventName: String, category: Map<String, String>?, metrics: Map<String, Number>?) {
        data.put("event_name", eventName)
        data.put("category", JSONObject(category ?: emptyMap<String, String>()))
        data.put("metrics", JSONObject(metrics ?: emptyMap<String, Number>()))
        HybridMultiMonitor.getInstance().notifyReportInterceptor("bd_hybrid_monitor_service_new", eventName, "", data)
    }
}
