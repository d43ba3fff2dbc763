/*
 * Setting a client or loading a url asks the extension context for a chain whose last link, own,
 * performs the WebView's real call. The real WebView client is extensionClient, and any client set
 * later becomes only its delegate. The bridge is registered and the view joins ContainerRegistry
 * at construction. destroy(force) undoes both before destroying the WebView.
 */
package com.bytedance.lynx.hybrid.webkit

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.hybrid.web.extension.BaseExtension
import com.bytedance.hybrid.web.extension.contract.webview.WebViewContract
import com.bytedance.hybrid.web.extension.contract.webview.client.ExtendableWebViewClient
import com.bytedance.hybrid.web.extension.host.ExtendableContext
import com.bytedance.ies.xbridge.model.context.XBridgeContext
import com.bytedance.lynx.hybrid.ContainerRegistry
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.webkit.factory.WebKitInitParams
import com.bytedance.sdk.xbridge.protocol.impl.WebBridgeContext
import com.bytedance.sdk.xbridge.protocol.impl.bridge.WebBridge
import org.json.JSONObject

/**
 * The web container: a WebView with the JS bridge in its page. It is registered under its
 * session while it lives, and once a page has finished loading, events that waited for it are
 * delivered. Its loads and its client's calls run through the web extensions added to it.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class WebKitView(
    context: Context,
    private val hybridContext: HybridParam,
    permissionConfig: JSONObject? = null
) : WebView(context), KitView, WebViewContract {
    var initParams: WebKitInitParams? = null
    private val globalProps = mutableMapOf<String, Any>()
    val bridge = WebBridge(WebBridgeContext(this, permissionConfig,
        XBridgeContext().apply { registerInstance(Context::class.java, context) }))
    private val extensionContext = ExtendableContext(this)
    private val extensionClient = ExtendableWebViewClient()

    /** The view's own calls, at the end of each extension chain. */
    private val own: WebViewContract.Interceptor = object : WebViewContract.Interceptor() {
        override fun getExtension(): BaseExtension<*>? = null
        // At the end of the setWebViewClient chain, the client becomes extensionClient's delegate
        // rather than the WebView's client, so extensions still see its calls.
        override fun setWebViewClient(client: WebViewClient) = extensionClient.setDelegate(client)
        // super@WebKitView reaches WebView's own loadUrl; calling loadUrl here would enter the
        // extension chain again.
        override fun loadUrl(url: String) = super@WebKitView.loadUrl(url)
        override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) =
            super@WebKitView.loadUrl(url, additionalHttpHeaders)
    }

    init {
        // This must run before the assignment below, which goes through the overridden
        // setWebViewClient and so lands as extensionClient's delegate. own, extensionContext and
        // extensionClient are declared above init, so they exist when that override runs here.
        super.setWebViewClient(extensionClient)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        bridge.register()
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // This runs on every finished page load, reloads included. It marks the context
                // ready, then delivers the events it held.
                hybridContext.setReady(true)
                hybridContext.flushEvents()
            }
        }
        ContainerRegistry.registerContainer(this)
    }

    override fun getHybridContext(): HybridParam = hybridContext

    override fun getExtendableContext(): ExtendableContext = extensionContext

    override fun getExtendableWebViewClient(): ExtendableWebViewClient = extensionClient

    /**
     * Each call builds the "setWebViewClient" chain anew, with own at its end.
     */
    override fun setWebViewClient(client: WebViewClient) = extensionContext.chain("setWebViewClient", own).setWebViewClient(client)

    override fun loadUrl(url: String) = extensionContext.chain("loadUrl", own).loadUrl(url)

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) =
        extensionContext.chain("loadUrl", own).loadUrl(url, additionalHttpHeaders)

    /** The page of the schema's init params, else the context's url. */
    override fun load() {
        // The read of initParams.url is guarded by runCatching. A null, empty or failing url falls
        // back to the context's url.
        val url = runCatching { initParams?.url }.getOrNull()?.takeIf { it.isNotEmpty() } ?: hybridContext.getUrl()
        val headers = initParams?.headers
        // Headers go with the load only when there are some; both branches pass through the
        // extension chain.
        if (headers.isNullOrEmpty()) loadUrl(url) else loadUrl(url, headers)
    }

    override fun load(url: String) {
        // This also goes through the "loadUrl" extension chain.
        loadUrl(url)
    }

    override fun reload() {
        super.reload()
    }

    override fun getSchema(): String = hybridContext.getUrl()

    override fun getGlobalProps(): Map<String, Any> = globalProps

    override fun updateGlobalProps(data: Map<String, Any>) {
        // The maps are merged: existing keys are overwritten, others are kept, and none is
        // removed.
        globalProps.putAll(data)
    }

    override fun sendEventWithJson(eventName: String, params: JSONObject?) {
        bridge.onEvent(eventName, params)
    }

    override fun sendEventWithMap(eventName: String, params: Map<String, Any>?) {
        // A map becomes a JSONObject; a null map stays null.
        bridge.onEvent(eventName, params?.let { JSONObject(it) })
    }

    override fun sendEventWithList(eventName: String, params: List<Any>?) {
        // A list is wrapped as {"data":[...]}, and a null list sends an empty array. For example,
        // listOf(1, 2) gives {"data":[1,2]}.
        bridge.onEvent(eventName, JSONObject().put("data", org.json.JSONArray(params ?: emptyList<Any>())))
    }

    override fun onShow() {
        onResume()
    }

    override fun onHide() {
        onPause()
    }

    override fun destroy(force: Boolean) {
        // The bridge is marked released first, then the view leaves the registry under its session
        // id, and only then does WebView.destroy run.
        bridge.context.lifeState.isReleased = true
        ContainerRegistry.removeContainer(hybridContext.getSessionId())
        destroy()
    }
}
