package com.bytedance.android.monitorV2.webview

import android.webkit.WebView
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.entity.JsbErrorInfo
import com.bytedance.android.monitorV2.entity.JsbInfo
import com.bytedance.android.monitorV2.info.MonitorInfo
import org.json.JSONObject

/** Reports a web container's monitor events, with the page they come from. */
class WebViewMonitorHelper private constructor() {
    fun report(view: WebView, info: MonitorInfo) {
        val data = info.data.put("url", view.url.orEmpty())
        HybridMultiMonitor.getInstance().notifyReportInterceptor("webview", info.eventType, view.url.orEmpty(), data)
    }

    fun reportJsbError(view: WebView, info: JsbErrorInfo) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor("webview", "jsbError", view.url.orEmpty(), info.toJSON())
    }

    fun reportJsbInfo(view: WebView, info: JsbInfo) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor("webview", "jsbPerf", view.url.orEmpty(), info.toJSON())
    }

    /** A named event of the page, with its data (its `url` names the page; WebView getters may not run off the main thread). */
    fun reportEvent(view: WebView, eventName: String, data: JSONObject) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor("webview", eventName, data.optString("url"), data)
    }

    companion object {
        private val instance = WebViewMonitorHelper()

        @JvmStatic
        fun getInstance(): WebViewMonitorHelper = instance
    }
}
