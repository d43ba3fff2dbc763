package com.bytedance.android.monitorV2.webview

import android.webkit.JavascriptInterface
import org.json.JSONObject

/** What a page's monitor script calls (as `iesJsBridgeTransferMonitor`): its events and service data, to the page's manager. */
class WebViewMonitorJsBridge(private val manager: WebViewDataManager) {
    @JavascriptInterface
    fun sendEvent(json: String, eventType: String) = manager.handleEventJson(json, eventType)

    @JavascriptInterface
    fun sendService(json: String) = manager.handleServiceJson(runCatching { JSONObject(json) }.getOrNull())
}
