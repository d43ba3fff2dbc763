/*
 * Bundles the web kit's hooks for the hybrid config. The safe-browsing page listener, the service
 * factory, the engine service provider and the props updater are each created once per provider
 * and returned by getters, so repeated calls get the same instance.
 */
package com.bytedance.lynx.hybrid.webkit.provider

import com.bytedance.lynx.hybrid.interfaces.JsEventListener
import com.bytedance.lynx.hybrid.interfaces.PageEventListener
import com.bytedance.lynx.hybrid.interfaces.ServiceFactory
import com.bytedance.lynx.hybrid.interfaces.ServiceProvider
import com.bytedance.lynx.hybrid.interfaces.WebViewClientListener
import com.bytedance.lynx.hybrid.config3.HybridKitConfig
import com.bytedance.lynx.hybrid.webkit.hooks.SafeBrowsingConfigurer
import com.bytedance.lynx.hybrid.webkit.hooks.WebKitEngineFactory
import com.bytedance.lynx.hybrid.webkit.hooks.WebKitPropsUpdater
import com.bytedance.lynx.hybrid.webkit.hooks.WebKitServiceProvider

open class WebKitProvider : HybridKitConfig {

    private var hybridConfig: WebViewClientListener? = null
    private val kitViewConfigurer: PageEventListener =
        SafeBrowsingConfigurer()
    private val serviceProvider:ServiceFactory= WebKitServiceProvider()
    private val engineFactory: ServiceProvider = WebKitEngineFactory()
    private val propsUpdater: JsEventListener = WebKitPropsUpdater()

    override fun getTemplateResolver(): WebViewClientListener? {
        return hybridConfig
    }

    override fun getResourceConfig(): PageEventListener {
        return kitViewConfigurer
    }

    override fun getKitConfig(): ServiceFactory {
        return serviceProvider
    }

    /**
     * Returns the engine factory, which resolves the HybridService; in the same way,
     * getResourceConfig returns the page listener and getKitConfig returns the service factory.
     */
    override fun getLogger(): ServiceProvider {
        return engineFactory
    }

    override fun getSchemaResolver(): JsEventListener {
        return propsUpdater
    }

    /**
     * The kit name is fixed, and together with isOfflineEnabled returning false, this provider
     * always reports the same identity and offline state.
     */
    override fun getKitName(): String {
        return "default"
    }

    override fun isOfflineEnabled(): Boolean {
        return false
    }
}
