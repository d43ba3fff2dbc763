package com.bytedance.android.monitorV2.webview

import android.graphics.Bitmap
import android.webkit.WebView

/** The host's blank check of a web view (a service of ServiceRegistry): whether the page shows nothing. */
interface BlankDetector {
    fun detect(webView: WebView, threshold: Float, config: Bitmap.Config): BlankDetectResult
}
