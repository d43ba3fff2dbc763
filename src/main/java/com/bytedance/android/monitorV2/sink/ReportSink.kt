package com.bytedance.android.monitorV2.sink

import com.bytedance.android.monitorV2.DataReporter
import com.bytedance.android.monitorV2.event.HybridEvent
import com.bytedance.android.monitorV2.webview.WebViewBridge
import org.json.JSONObject

/** Where the reporter sends a sampled event: the report itself. */
class ReportSink {
    fun send(webView: WebViewBridge?, data: JSONObject, eventType: String, container: String, hybridEvent: HybridEvent?) {
        DataReporter.report(webView, data, eventType, container, hybridEvent)
    }
}
