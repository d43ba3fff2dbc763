/*
 * Tests the hybrid web container's monitoring path from a WebKitView to HybridMultiMonitor's
 * report interceptors. The first test inits the monitor, the hybrid core and WebKitManager in that
 * order, loads a view from an sslocal schema and then drives it through Robolectric shadows: a
 * request through its WebViewClient, and a performance event through its JavaScript bridge. The
 * second test calls a WebView's data manager directly. The monitor is a shared instance, so each
 * test unregisters its interceptor in finally.
 */
package com.bytedance.android.monitorV2.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.event.CommonEvent
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.hybrid.spark.schema.SchemaBundle
import com.bytedance.hybrid.webkit.WebKitManager
import com.bytedance.lynx.hybrid.HybridConfig
import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.lynx.hybrid.webkit.factory.WebKitHybridConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebPageMonitorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val monitor = HybridMultiMonitor.getInstance()
    private val reports = LinkedBlockingQueue<Pair<String, JSONObject>>()

    /**
     * Runs up to 50 rounds. Each round idles the main looper and then waits up to 100 ms for a
     * report. Reports of other types are taken off the queue and dropped. It returns the extra
     * object of the first report of the wanted type, or throws after the rounds run out, which is
     * roughly 5 s of polling.
     */
    private fun awaitReport(type: String): JSONObject {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val report = reports.poll(100, TimeUnit.MILLISECONDS) ?: continue
            if (report.first == type) return report.second.getJSONObject("extra")
        }
        throw AssertionError("no $type report")
    }

    /**
     * A main-frame GET with no headers, built so that shouldInterceptRequest can be fed a request
     * directly without any network.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aWebPagesRequestAndLoadGoThroughItsManagerToTheReporter() {
        // Unlike the second test, this interceptor keeps reports of every type, so awaitReport can
        // filter them by type.
        val interceptor = HybridMultiMonitor.ReportInterceptor { _, type, _, data -> reports.add(type to data) }
        monitor.registerReportInterceptor(interceptor)
        try {
            monitor.setConfig(HybridSettingInitConfig.Builder().build())
            HybridInitializer.instance.init(HybridConfig.Builder(object : AbTestProvider("US", "1", "1.0", "d", false) {})
                .setWebConfig(WebKitHybridConfig()).build(), app)
            WebKitManager.init(null)
            val schema = "sslocal://webview?url=https%3A%2F%2Fpage.example.com%2Fa.html"
            val param = HybridParam().apply { setUrl(schema); setSchemaParam(SchemaBundle(schema, this)) }
            // The cast to WebKitView lets the shadowOf calls treat the view as a WebView.
            val view = WebKitManager.provider.createView(HybridSchemaParam(HybridKitType.WEB), param, app, null) as WebKitView
            view.load()

            // the container's request report hands the page to its manager
            shadowOf(view).webViewClient.shouldInterceptRequest(view, request("https://page.example.com/a.html"))
            // The request report arrives as a "custom" event named hybrid_monitor_web_request_info
            // that carries the requested URL.
            val requestReport = awaitReport("custom")
            assertEquals("hybrid_monitor_web_request_info", requestReport.getString("event_name"))
            assertEquals("https://page.example.com/a.html", requestReport.getString("url"))

            // the page's monitor script sends its load's performance through the bridge the manager put in the page
            val bridge = shadowOf(view).getJavascriptInterface("iesJsBridgeTransferMonitor") as WebViewMonitorJsBridge
            // The numbers in the perf JSON should arrive unchanged under metrics: fcp 800 and load
            // 1200.
            bridge.sendEvent("""{"fcp":800,"load":1200}""", "perf")
            val perf = awaitReport("bd_hybrid_monitor_webview_performance")
            assertEquals(800, perf.getJSONObject("metrics").getInt("fcp"))
            assertEquals(1200, perf.getJSONObject("metrics").getInt("load"))
        } finally {
            // Without this, the interceptor would keep collecting reports from later tests through
            // the shared monitor.
            monitor.unregisterReportInterceptor(interceptor)
        }
    }

    @Test
    fun aSecondPageStartForTheSamePageIsReportedAsARepeat() {
        val repeats = mutableListOf<JSONObject>()
        // repeats is read right after the two onPageStart calls, with no waiting or idling. So the
        // repeat report has to reach the interceptor on the test thread, during the second call.
        val interceptor = HybridMultiMonitor.ReportInterceptor { _, type, _, data -> if (type == "repeat_page_start") repeats.add(data) }
        monitor.registerReportInterceptor(interceptor)
        try {
            // This test skips the container setup and takes the data manager for a bare WebView
            // from the helper's instance.
            val manager = WebViewMonitorHelper.getInstance().getDataManager(WebView(app))
            val url = "https://page.example.com/b.html"
            manager.onPageStart(CommonEvent.create("page_start").apply { metaInfo.url = url })
            // Both starts carry the same URL. Only the second one is expected to produce a report,
            // and exactly one, with the URL under category.repeat_page_start_url.
            manager.onPageStart(CommonEvent.create("page_start").apply { metaInfo.url = url })

            assertEquals(url, repeats.single().getJSONObject("category").getString("repeat_page_start_url"))
        } finally {
            monitor.unregisterReportInterceptor(interceptor)
        }
    }
}
