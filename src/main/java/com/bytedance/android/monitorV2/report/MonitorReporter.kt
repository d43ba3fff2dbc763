package com.bytedance.android.monitorV2.report

import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.entity.CustomInfo
import com.bytedance.android.monitorV2.event.HybridEvent
import com.bytedance.applog.AppLog
import org.json.JSONObject

/**
 * Sends a container's custom event where its transfer target says: to the monitor service as a
 * custom report (category, extra and container id), to the app log as an event with its extra
 * params, or both.
 */
object MonitorReporter {
    @JvmStatic
    fun report(info: CustomInfo) {
        if (info.transferTarget != HybridEvent.TransferTarget.Tea) {
            HybridMultiMonitor.getInstance().customReport(
                info.url ?: "", info.bid ?: "", info.eventName, info.category ?: JSONObject(),
                JSONObject(), JSONObject(),
                JSONObject().put("container_id", info.containerId ?: "").put("extra", info.extra ?: JSONObject()), 0
            )
        }
        if (info.transferTarget != HybridEvent.TransferTarget.Monitor) {
            AppLog.onEventV3(info.eventName, info.extra ?: JSONObject())
        }
    }
}
