package com.bytedance.lynx.hybrid.webkit.factory

import com.bytedance.lynx.hybrid.base.HybridBaseConfig

/**
 * developer's webkit setup config
 */

class WebKitHybridConfig : HybridBaseConfig {
    /**
     * Defaults to false. Nothing in this class changes it.
     */
    private var enabled = false

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * fully configured [Attrs] for the webview, if any
     */
    private var webViewConfig: Attrs? = null
    /**
     * Null when no config was supplied.
     */
    fun getWebViewConfig(): Attrs? {
        return webViewConfig
    }

    /**
     * custom WebKitView factory, if any
     */
    private var viewFactory: WebKitViewFactory? = null
    /**
     * Null means no custom factory was given.
     */
    fun getViewFactory(): WebKitViewFactory? {
        return viewFactory
    }

    companion object {
    }
}
