package com.bytedance.android.monitorV2.webview

import android.webkit.WebView
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.info.MonitorInfo

/** Reports a web container's monitor events, with the page they come from. */
class WebViewMonitorHelper private constructor() {
    fun report(view: WebView, info: MonitorInfo) {
        val data = info.data.put("url", view.url.orEmpty())
        HybridMultiMonitor.getInstance().notifyReportInterceptor("webview", info.eventType, view.url.orEmpty(), data)
    }

    companion object {
        private val instance = WebViewMonitorHelper()

        @JvmStatic
        fun getInstance(): WebViewMonitorHelper = instance
    }
}
