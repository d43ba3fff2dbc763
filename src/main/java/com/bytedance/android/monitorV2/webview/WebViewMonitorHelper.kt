package com.bytedance.android.monitorV2.webview

import android.webkit.WebView
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.entity.JsbErrorInfo
import com.bytedance.android.monitorV2.entity.JsbInfo
import com.bytedance.android.monitorV2.info.MonitorInfo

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

    companion object {
        private val instance = WebViewMonitorHelper()

        @JvmStatic
        fun getInstance(): WebViewMonitorHelper = instance
    }
}
