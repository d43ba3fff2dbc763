/*
 * Sends a container's errors, log events, timings and custom events to the HybridMultiMonitor
 * singleton under the one service name "hybridkit". An error is first written to HybridLogger2 at
 * level E and then reported. getUrlType sorts a url by its prefix and content, with no call to the
 * monitor.
 */
package com.bytedance.lynx.hybrid.utils

import android.view.View
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.entity.CustomInfo
import com.bytedance.android.monitorV2.error.ContainerError
import com.bytedance.android.monitorV2.lynx.LynxViewMonitor
import com.bytedance.lynx.hybrid.base.KitView
import org.json.JSONObject

/** Hands a container's errors, timings and custom events to the monitor. */
object MonitorUtils {
    private const val SERVICE = "hybridkit"

    fun reportError(view: KitView?, containerId: String, error: ContainerError) {
        HybridLogger2.log("container $containerId error ${error.errorCode}: ${error.errorMessage}", LogLevel.E, "MonitorUtils")
        // The error's JSON goes to the report interceptor as event "container_error", tied to the
        // container id.
        HybridMultiMonitor.getInstance().notifyReportInterceptor(SERVICE, "container_error", containerId, error.toJSONObject())
    }

    fun reportLog(name: String, data: Map<String, Any?>) {
        // A log event has no container, so it is reported with an empty id and the map's entries
        // as its fields.
        HybridMultiMonitor.getInstance().notifyReportInterceptor(SERVICE, name, "", JSONObject(data))
    }

    fun reportTiming(containerId: String, name: String, time: Long) {
        // A timing is a single field, its name mapped to the time. For example, reportTiming(id,
        // "first_screen", 120) sends {"first_screen":120}.
        HybridMultiMonitor.getInstance().notifyReportInterceptor(SERVICE, "timing", containerId, JSONObject().put(name, time))
    }

    fun reportCustomEvent(containerId: String, eventName: String, scene: String, url: String? = null, bid: String? = null) {
        customReport(containerId, CustomInfo.Builder(eventName).setUrl(url).setBid(bid)
            .setCategory(JSONObject().put("scene", scene)).build())
    }

    fun customReport(containerId: String, info: CustomInfo) {
        // A missing url or bid becomes an empty string, and a missing category an empty object.
        // The container id travels in its own JSON object.
        HybridMultiMonitor.getInstance().customReport(
            info.url ?: "", info.bid ?: "", info.eventName, info.category ?: JSONObject(),
            JSONObject(), JSONObject(), JSONObject().put("container_id", containerId), 0
        )
    }

    fun attachView(containerId: String, type: String, view: View) {
        // Only a view of type "lynx" is attached to LynxViewMonitor; any other type is ignored.
        if (type == "lynx") LynxViewMonitor.attach(view, containerId)
    }

    /** "web" for http(s) pages, "lynx" for templates, else "other". */
    fun getUrlType(url: String): String = when {
        url.startsWith("lynxview") || url.contains(".js") && !url.contains(".html") -> "lynx"
        url.startsWith("http") -> "web"
        else -> "other"
    }
}
