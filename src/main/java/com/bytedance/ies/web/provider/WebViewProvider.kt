package com.bytedance.ies.web.provider

import android.webkit.WebView

/**
 * The web view of the page that a bridge method serves.
 */
interface WebViewProvider {
    val webView: WebView?
}
