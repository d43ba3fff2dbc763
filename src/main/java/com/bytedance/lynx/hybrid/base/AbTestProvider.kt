package com.bytedance.lynx.hybrid.base

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.lynx.hybrid.param.HybridParam

/**
 * The host's global configuration of the hybrid containers: a map of the props every page gets
 * (region, app id and version, device id, debug flag and what addParam adds), with the host's
 * A/B values and web settings. The host subclasses it.
 */
open class AbTestProvider(
    val region: String,
    val appId: String,
    val appVersion: String,
    val deviceId: String,
    val isDebug: Boolean
) : HashMap<String, Any>() {

    init {
        put("region", region)
        put("appId", appId)
        put("appVersion", appVersion)
        put("deviceId", deviceId)
        put("isDebug", isDebug)
    }

    fun addParam(key: String, value: Any) {
        put(key, value)
    }

    /** The props a kit view gets on top of the global ones. */
    open fun getGlobalProps(kitView: KitView): HashMap<String, Any>? = null

    /** The web settings every web page gets; the host adds to them. */
    open fun configureWebSettings(settings: WebSettings, view: WebView) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** The A/B value of a key; none unless the host has an experiment for it. */
    open fun getAbValue(key: String): Any? = null

    open fun getGlobalAbTestProps(context: Context): Map<String, Any>? = null

    open fun getContainerAbTestProps(context: Context, hybridContext: HybridParam): Map<String, Any>? = null
}
