/*
 * Checks a monitor log request, packs its status, value and optional service into a JSONObject,
 * and hands that object to MonitorReporter under the given log type before reporting success. A
 * service_monitor log without a service is rejected with code -3, and nothing is reported.
 */
package com.bytedance.ies.xbridge.log.report

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.log.base.BaseMonitorLogMethod
import com.bytedance.ies.xbridge.log.model.XMonitorLogMethodParamModel
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.util.JsonConverter
import com.bytedance.framwork.core.monitor.MonitorReporter

import org.json.JSONException
import org.json.JSONObject

class XMonitorLogMethod : BaseMonitorLogMethod() {
    override fun handleMonitorLog(params: XMonitorLogMethodParamModel, callback: Callback,
                                   type: XBridgePlatformType) {
        val log_type = params.logType
        val service = params.service

        // Only this log type needs a service; other types may leave it empty.
        if ("service_monitor" == log_type && service.isEmpty()) {
            callback.onFailure(-3, "service is required while log_type=$log_type")
            return
        }

        val result = JSONObject()
        result.put("status", params.status)

        val value = params.value
        result.put("value", JsonConverter.toJsonObject(value))

        sendMonitorEvent(log_type, service, result)
        callback.onSuccess(DefaultResult())
    }

    private fun sendMonitorEvent(logType: String, service: String, json: JSONObject) {
        try {
            // With an empty service, the report carries only status and value.
            if (service.isNotEmpty()) {
                json.put("service", service)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        MonitorReporter.report(logType, json)
    }
}
