/*
 * Forwards hybrid monitor events to WebViewMonitorHelper, but only for views that are Android
 * WebViews. WebKitManager.init registers it as the intercept callback. shouldIntercept returns
 * true only for WebView instances, and reportEvent repeats that check and ignores any other view.
 */
package com.bytedance.hybrid.webkit

import android.webkit.WebView
import com.bytedance.android.monitorV2.info.MonitorInfo
import com.bytedance.android.monitorV2.webview.WebViewMonitorHelper
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.utils.InterceptCallback

object WebViewMonitorReporter : InterceptCallback {
    override fun shouldIntercept(view: KitView): Boolean {
        return view is WebView
    }

    override fun reportEvent(view: KitView, customInfo: MonitorInfo) {
        if (view !is WebView) return
        WebViewMonitorHelper.getInstance().report(view, customInfo)
    }
}
