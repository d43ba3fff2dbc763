package com.bytedance.android.monitorV2.webview

import org.json.JSONObject

/** Where a report of a page is sent: a service name, its status, durations and extra data. */
interface WebViewBridge {
    fun send(serviceName: String, status: Int, duration: JSONObject?, extra: JSONObject?)
}
