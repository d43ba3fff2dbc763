/*
 * Lets a bridge put objects on a WebView's page and run script there. invokeJS runs the script at
 * once on the main thread and posts it to the main looper from any other thread.
 */
package com.bytedance.sdk.xbridge.protocol.impl.bridge

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.bytedance.sdk.xbridge.protocol.api.IBridgeHost

/** A WebView as a bridge's page: the script runs on the main thread. */
class WebViewBridgeHost(override val webView: WebView) : IBridgeHost {
    private val main = Handler(Looper.getMainLooper())

    override val url: String?
        get() = webView.url

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    override fun registerBridge(bridge: Any, name: String) {
        webView.addJavascriptInterface(bridge, name)
    }

    override fun invokeJS(script: String, callback: ValueCallback<String>?) {
        // evaluateJavascript takes bare script, so a URL-style prefix is dropped: "javascript:f()"
        // becomes "f()".
        val js = script.removePrefix("javascript:")
        // When posted, the script runs later and its callback fires after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) webView.evaluateJavascript(js, callback)
        else main.post { webView.evaluateJavascript(js, callback) }
    }
}
