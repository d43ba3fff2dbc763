/*
 * Parses x.reportMonitorLog's params. A non-empty logType is required, while service, status and
 * value take fallbacks.
 */
package com.bytedance.ies.xbridge.log.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.collections.defaultimpl.DefaultXReadableMapImpl
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optInt
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString
import org.json.JSONObject

/**
 * x.reportMonitorLog: the log type (required), the service, a status and the values reported.
 */
class XMonitorLogMethodParamModel : XBridgeParamModel() {
    lateinit var logType: String
    var service: String = ""
    var status: Int = 0
    /**
     * lateinit, but from always assigns it.
     */
    lateinit var value: XReadableMap

    override fun provideParamList(): List<String> = listOf("logType", "service", "status", "value")

    companion object {
        fun from(params: XReadableMap): XMonitorLogMethodParamModel? {
            val logType = params.optString("logType")
            if (logType.isEmpty()) return null
            return XMonitorLogMethodParamModel().apply {
                this.logType = logType
                service = params.optString("service")
                // Takes whatever optInt yields. The field's 0 holds only for instances not built
                // by from.
                status = params.optInt("status")
                // When there is no value map, an empty JSONObject-backed map is used, so value is
                // set after every successful from.
                value = params.optMap("value") ?: DefaultXReadableMapImpl(JSONObject())
            }
        }
    }
}
