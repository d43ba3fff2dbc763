package com.bytedance.android.monitorV2.info

import com.bytedance.android.monitorV2.webview.WebViewBridge
import org.json.JSONObject

/**
 * One monitor event of a container: its type and data; a custom event also names its bid, its
 * sample level (the lower, the more it matters) and the bridge it is sent through.
 */
class MonitorInfo(val eventType: String, val data: JSONObject = JSONObject()) {
    val eventName: String get() = eventType
    var bid: String = ""
    var level: Int = 0
    var webView: WebViewBridge? = null
}
