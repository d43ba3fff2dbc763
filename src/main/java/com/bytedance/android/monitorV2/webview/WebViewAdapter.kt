package com.bytedance.android.monitorV2.webview

import android.webkit.WebView
import com.bytedance.android.monitorV2.report.PayloadBuilder
import com.bytedance.android.monitorV2.support.JsonUtils
import org.json.JSONObject

/** The bridge of a plain WebView: its reports are built here, in the app, as a web container's. */
class WebViewAdapter(val webView: WebView) : WebViewBridge {
    override fun send(serviceName: String, status: Int, duration: JSONObject?, extra: JSONObject?) {
        val data = extra ?: JSONObject()
        JsonUtils.put(data, "status", status)
        JsonUtils.putIfNotNull(data, "duration", duration)
        PayloadBuilder.build(serviceName, serviceName, "web", data)
    }
}
