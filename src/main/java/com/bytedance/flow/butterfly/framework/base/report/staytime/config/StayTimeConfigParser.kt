/*
 * Turns a JSON string into a PageStayTimeReportSettingsConfig through GsonHelper; a null string
 * gives null without any parsing.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.config

import com.bytedance.flow.butterfly.util2.GsonHelper

class StayTimeConfigParser {
    fun parse(json: String?): PageStayTimeReportSettingsConfig? {
        return json?.let {
            GsonHelper.fromJson(json, PageStayTimeReportSettingsConfig::class.java)
        }
    }
}
