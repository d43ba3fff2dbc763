package com.bytedance.android.monitorV2.lynx

import android.view.View
import com.bytedance.android.monitorV2.HybridMultiMonitor
import org.json.JSONObject
import java.util.WeakHashMap

/** The monitor of Lynx views: the data kept for each view until it is released. */
object LynxViewMonitor {
    private val viewData = WeakHashMap<View, JSONObject>()

    fun attach(view: View, containerId: String) {
        synchronized(viewData) { viewData[view] = JSONObject().put("container_id", containerId) }
    }

    fun release(view: View) {
        val data = synchronized(viewData) { viewData.remove(view) } ?: return
        HybridMultiMonitor.getInstance().notifyReportInterceptor("hybridkit", "lynx_view_release", data.optString("container_id"), data)
    }
}
