/*
 * Converts native monitor reports into JSON and forwards each event either to a supplied
 * TraceListener or, when none is given, to ApmReporter.monitorEvent, logging every event at debug
 * level. Monitor is the native entry point and always passes status 0.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.apm.ApmReporter
import com.bytedance.ilasdk.TraceListener
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.MonitorDelegate
import com.bytedance.ilasdk.jni.ValudeWrapperVector
import org.json.JSONObject

/**
 * 监控帮助类
 */
class MonitorHelper(private val delegate: TraceListener? = null) : MonitorDelegate(), TraceListener {
    override fun Monitor(
        service_name: String, metric: ValudeWrapperVector?, category: ValudeWrapperVector?, extra: ValudeWrapperVector?
    ) {
        // Any exception thrown while building the JSON or while forwarding is caught and logged,
        // so it never propagates back to the native caller.
        val e = runCatching {
            val metricJson = toJson(metric)
            onTrace(service_name, 0, toJson(category), metricJson, toJson(extra))
        }.exceptionOrNull()
        e?.let {
            ILASDKImpl.getLogger()?.Log(LogSeverity.kLogError.swigValue(), "MonitorHelper", "message: ${it.message}")
        }
    }

    override fun onTrace(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        // onTrace returns Unit, so the ApmReporter fallback runs only when no delegate was
        // supplied.
        delegate?.onTrace(serviceName, status, category, metric, extra) ?: run {
            ApmReporter.monitorEvent(serviceName, status, category, metric, extra)
        }
        ILASDKImpl.getLogger()?.Log(
            LogSeverity.kLogDebug.swigValue(), "MonitorHelper",
            "serviceName: $serviceName, status: $status，" +
                    "category: $category, metric: $metric, extra: $extra"
        )
    }

    companion object
}
