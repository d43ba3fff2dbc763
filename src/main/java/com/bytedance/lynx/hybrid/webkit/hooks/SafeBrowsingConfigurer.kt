/*
 * Turns off safe browsing in a WebKitView's settings during a page event, but only when the schema
 * param's isPerformanceEnabled flag is true and the WebView reports that feature as supported.
 */
package com.bytedance.lynx.hybrid.webkit.hooks

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.interfaces.PageEventListener
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.webkit.WebKitView

/**
 * disable safe browsing when the schema param asks for it
 */
class SafeBrowsingConfigurer : PageEventListener {
    override fun onPageEvent(kitView: KitView, hybridContext: HybridParam) {
        if (hybridContext.getSchemaParam()?.getSchemaParam()?.isPerformanceEnabled == true && WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
            (kitView as? WebKitView)?.let {
                // Kit views that are not WebKitView instances are skipped by the safe cast.
                WebSettingsCompat.setSafeBrowsingEnabled(it.settings, false)
            }
        }
    }
}
