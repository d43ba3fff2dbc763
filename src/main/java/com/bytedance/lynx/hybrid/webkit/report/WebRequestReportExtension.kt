/*
 * Reports web requests to the monitor. The outer view extension, aliased web_request, registers an
 * inner extension on the web view client. Its shouldInterceptRequest interceptor lets the rest of
 * the chain produce the response. It then queues a monitor event and a log line for WebKitView
 * hosts and returns the response unchanged.
 */
package com.bytedance.lynx.hybrid.webkit.report

import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.android.monitorV2.webview.WebViewMonitorHelper
import com.bytedance.hybrid.web.extension.BaseExtension
import com.bytedance.hybrid.web.extension.ExtensionApi
import com.bytedance.hybrid.web.extension.contract.webview.WebViewContract
import com.bytedance.hybrid.web.extension.contract.webview.client.WebResourceContract
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.TaskDispatcher
import com.bytedance.lynx.hybrid.utils.WebRequestInfoHelper
import com.bytedance.lynx.hybrid.webkit.WebKitView

class WebRequestReportExtension : BaseExtension<WebViewContract>(), ExtensionApi.ViewExtension {
    private val tagPrefix = "WebRequestReportExtension_"

    private val shouldInterceptExtension = ShouldInterceptExtension()

    override fun register(registrar: BaseExtension.Registrar?) {
        setAlias("web_request")

        // The registrar must be non-null; the !! throws a NullPointerException otherwise.
        registrar!!.register(target.extendableWebViewClient, shouldInterceptExtension)
    }

    inner class ShouldInterceptExtension : BaseExtension<WebResourceContract>() {

        private val interceptor = object : WebResourceContract.Interceptor() {

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // Below API 21 nothing is reported, and null is returned without calling the rest
                // of the chain.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return null
                }

                // The response comes from the chain's default handling, so this interceptor only
                // observes requests.
                val response = super.shouldInterceptRequest(view, request)

                @Suppress("MagicNumber")
                runCatching {
                    // runCatching swallows anything thrown by the dispatch call, so reporting
                    // never changes the returned response.
                    TaskDispatcher.dispatch {
                        if (view is WebKitView) {
                            val info = WebRequestInfoHelper.buildInfo(request, response)
                            // When buildInfo returns null, both the report and the log line are
                            // skipped.
                            info?.let { info ->
                                WebViewMonitorHelper.getInstance().reportEvent(view, "hybrid_monitor_web_request_info", info)
                                HybridLogger2.log("report web request. URL: ${request?.url}", tag = tagPrefix)
                            }
                        }
                    }
                }

                return response
            }

            override fun getExtension(): BaseExtension<*> {
                return this@ShouldInterceptExtension
            }
        }

        override fun register(registrar: BaseExtension.Registrar?) {
            // Attaches the interceptor to the shouldInterceptRequest hook; without this call no
            // request is intercepted or reported.
            addHandler("shouldInterceptRequest", interceptor, 3000)
        }
    }

    companion object
}
