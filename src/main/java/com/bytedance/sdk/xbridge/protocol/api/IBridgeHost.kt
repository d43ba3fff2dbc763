package com.bytedance.sdk.xbridge.protocol.api

import android.webkit.ValueCallback
import android.webkit.WebView

/** The page a web bridge serves. */
interface IBridgeHost {
    val url: String?
    val webView: WebView?

    /** Exposes [bridge] to the page's script under [name]. */
    fun registerBridge(bridge: Any, name: String)

    /** Runs [script] in the page; [callback] gets what it evaluates to. */
    fun invokeJS(script: String, callback: ValueCallback<String>?)
}
