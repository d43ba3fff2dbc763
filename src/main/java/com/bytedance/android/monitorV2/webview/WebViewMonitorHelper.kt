package com.bytedance.android.monitorV2.webview

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.entity.JsbErrorInfo
import com.bytedance.android.monitorV2.entity.JsbInfo
import com.bytedance.android.monitorV2.event.CustomEvent
import com.bytedance.android.monitorV2.info.MonitorInfo
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Reports a web container's monitor events, with the page they come from: a page's events go to
 * its view's data manager (made on the main thread when the monitor first meets the view).
 */
class WebViewMonitorHelper private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val managers = WeakHashMap<WebView, WebViewDataManager>()

    /** The view's manager, started when it is made; main thread. */
    fun getDataManager(view: WebView): WebViewDataManager =
        managers.getOrPut(view) { WebViewDataManager(WeakReference(view), this).apply { onViewCreated() } }

    /** The config the host gives for the view's class; it gives none here. */
    fun resolve(view: WebView?): WebViewConfig = WebViewConfig(null)

    fun report(view: WebView, info: MonitorInfo) {
        mainHandler.post { getDataManager(view).reportCustomEvent(CustomEvent(info.also { it.data.put("url", view.url.orEmpty()).put("event_name", it.eventType) })) }
    }

    fun reportJsbError(view: WebView, info: JsbErrorInfo) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor("webview", "jsbError", view.url.orEmpty(), info.toJSON())
    }

    fun reportJsbInfo(view: WebView, info: JsbInfo) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor("webview", "jsbPerf", view.url.orEmpty(), info.toJSON())
    }

    /** A named event of the page, with its data, as the page's custom event (its url is the page's). */
    fun reportEvent(view: WebView, eventName: String, data: JSONObject) {
        mainHandler.post {
            val info = MonitorInfo(eventName, JSONObject().put("url", view.url.orEmpty()).put("event_name", eventName).put("category", data))
            getDataManager(view).reportCustomEvent(CustomEvent(info))
        }
    }

    companion object {
        private val instance = WebViewMonitorHelper()

        @JvmStatic
        fun getInstance(): WebViewMonitorHelper = instance
    }
}
