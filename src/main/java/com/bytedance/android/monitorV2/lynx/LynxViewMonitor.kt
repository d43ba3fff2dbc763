/*
 * Keeps the container id each Lynx view was attached with and tags that view's bridge reports and
 * its release with it, passing them to the report interceptors under the "hybridkit" service.
 * Views are held weakly, and each access locks the map because WeakHashMap is not thread-safe.
 */
package com.bytedance.android.monitorV2.lynx

import android.view.View
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.entity.JsbErrorInfo
import com.bytedance.android.monitorV2.entity.JsbInfo
import org.json.JSONObject
import java.util.WeakHashMap

/** The monitor of Lynx views: the data kept for each view until it is released. */
object LynxViewMonitor {
    private val viewData = WeakHashMap<View, JSONObject>()

    fun attach(view: View, containerId: String) {
        synchronized(viewData) { viewData[view] = JSONObject().put("container_id", containerId) }
    }

    fun reportJsbError(view: View, info: JsbErrorInfo) = report(view, "jsbError", info.toJSON())

    fun reportJsbInfo(view: View, info: JsbInfo) = report(view, "jsbPerf", info.toJSON())

    private fun report(view: View, eventType: String, data: JSONObject) {
        // A view that was never attached, or was already released, reports with an empty container
        // id.
        val containerId = synchronized(viewData) { viewData[view] }?.optString("container_id").orEmpty()
        HybridMultiMonitor.getInstance().notifyReportInterceptor("hybridkit", eventType, containerId, data)
    }

    fun release(view: View) {
        // A second release, or one with no attach, returns without sending a report.
        val data = synchronized(viewData) { viewData.remove(view) } ?: return
        HybridMultiMonitor.getInstance().notifyReportInterceptor("hybridkit", "lynx_view_release", data.optString("container_id"), data)
    }
}
