/*
 * Receives named report events with optional JSON data.
 */
package com.bytedance.ilasdk

import org.json.JSONObject

interface ReportListener {
    fun onReport(name: String, data: JSONObject?)
}
