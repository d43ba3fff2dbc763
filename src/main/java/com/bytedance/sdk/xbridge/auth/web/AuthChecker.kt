package com.bytedance.sdk.xbridge.auth.web

import android.net.Uri
import android.webkit.WebView
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall

/**
 * Which page a web call comes from. The page's own word (its frame url) is trusted only within
 * the host that the view shows.
 */
object AuthChecker {
    private fun hostOf(url: String?): String? = url?.let { runCatching { Uri.parse(it).host }.getOrNull() }

    /**
     * A call without a frame url is allowed when [url] is a web page of the host that [view]
     * shows (or [view] has not reported its url yet).
     */
    fun check(monitor: BridgeCall.Monitor, url: String, view: WebView): Boolean {
        val scheme = runCatching { Uri.parse(url).scheme }.getOrNull()
        val allowed = (scheme == "http" || scheme == "https") &&
            (view.url == null || hostOf(view.url) == hostOf(url))
        monitor.allowed = allowed
        return allowed
    }

    /**
     * The url to check a call against: the frame's url when it is on the view's host, else the
     * view's own url; null when the view shows nothing yet.
     */
    fun resolveUrl(sourceUrl: String?, webView: WebView, monitor: BridgeCall.Monitor): String? {
        val viewUrl = webView.url ?: return null
        monitor.origin = viewUrl
        return if (sourceUrl != null && hostOf(sourceUrl) == hostOf(viewUrl)) sourceUrl else viewUrl
    }
}
