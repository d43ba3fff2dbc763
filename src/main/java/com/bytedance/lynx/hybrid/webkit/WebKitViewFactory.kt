package com.bytedance.lynx.hybrid.webkit

import android.content.Context
import com.bytedance.lynx.hybrid.HybridContext
import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.KitTracker
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.webkit.factory.WebKitHybridConfig
import com.bytedance.lynx.hybrid.webkit.factory.WebKitInitParams
import com.bytedance.lynx.hybrid.webkit.report.WebRequestReportExtension
import org.json.JSONObject

/** Makes web containers from their schema. No WebView is kept warm ahead of use. */
object WebKitViewFactory {
    /** The A/B value that holds the bridge's host permission rules (JSON). */
    const val JSB_AUTH_CONFIG_KEY = "jsb_auth_config"

    @Volatile
    var isInitialized = false
        private set

    fun init() {
        isInitialized = true
    }

    fun hasWarmupWebView(): Boolean = false

    /** -1: the view was not taken from a warm pool. */
    fun getWarmupIndex(): Int = -1

    /**
     * The page to load: a web schema (`scheme://webview?url=...`) carries it in its `url`
     * parameter; an http(s) schema is the page itself.
     */
    fun parseSchema(schemaParam: HybridContext?, scheme: HybridSchemaParam): WebKitInitParams {
        val uri = schemaParam?.getUri()
        val url = uri?.let { if (it.scheme == "http" || it.scheme == "https") it.toString() else it.getQueryParameter("url") }
        return WebKitInitParams().apply {
            containerName = scheme.sessionId
            bundleName = scheme.bundleName
            this.url = url ?: scheme.fallbackUrl ?: ""
        }
    }

    fun createView(
        abTestProvider: AbTestProvider,
        templateConfig: WebKitHybridConfig?,
        params: WebKitInitParams,
        scheme: HybridSchemaParam,
        hybridContext: HybridParam,
        context: Context,
        kitTracker: KitTracker
    ): WebKitView {
        val rules = abTestProvider.getAbValue(JSB_AUTH_CONFIG_KEY)
            ?.let { it as? JSONObject ?: runCatching { JSONObject(it.toString()) }.getOrNull() }
        val view = templateConfig?.getViewFactory()?.createView(context, hybridContext)
            ?: WebKitView(context, hybridContext, rules)
        view.initParams = params
        val extensions = params.extensions.build()
        view.getExtendableContext().addExtensions(arrayOf(WebRequestReportExtension()))
        for (extensionClass in extensions.extensionClasses) {
            val extension = extensionClass.newInstance()
            extensions.installerByClass?.get(extensionClass)?.install(extension)
            view.getExtendableContext().addExtensions(arrayOf(extension))
        }
        abTestProvider.configureWebSettings(view.settings, view)
        return view
    }
}
