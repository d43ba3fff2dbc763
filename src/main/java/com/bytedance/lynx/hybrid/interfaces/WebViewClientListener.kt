/*
 * Hooks for WebView client events that also receive the current HybridParam and HybridKitConfig,
 * and every object argument is nullable.
 */
package com.bytedance.lynx.hybrid.interfaces

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.bytedance.lynx.hybrid.config3.HybridKitConfig
import com.bytedance.lynx.hybrid.param.HybridParam

interface WebViewClientListener {
    fun shouldOverrideRequest(
        hybridParam: HybridParam?,
        kitConfig: HybridKitConfig?,
        view: WebView?,
        request: WebResourceRequest?): Boolean

    /**
     * Takes an integer error code, a description and the failing URL, matching the older
     * WebViewClient.onReceivedError form.
     */
    fun onReceivedError(
        hybridParam: HybridParam?,
        kitConfig: HybridKitConfig?,
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    )

    fun onReceivedIcon(
        hybridParam: HybridParam?,
        kitConfig: HybridKitConfig?,
        view: WebView?,
        url: String?,
        icon: Bitmap?)
}
