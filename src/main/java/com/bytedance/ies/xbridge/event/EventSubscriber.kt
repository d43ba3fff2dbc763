package com.bytedance.ies.xbridge.event

import android.webkit.WebView
import com.bytedance.ies.xbridge.XBridgeMethod

/**
 * A page's subscription: the container it belongs to, when it subscribed, and where its events
 * go.
 */
class EventSubscriber(
    val containerId: String,
    val timestamp: Long,
    val bridgeContext: XBridgeMethod.BridgeContext?,
    val webView: WebView?
) {
    /**
     * One page subscribes once: by container id, or by web view when there is no id.
     */
    fun isSamePage(other: EventSubscriber): Boolean =
        if (containerId.isNotEmpty()) containerId == other.containerId else webView != null && webView === other.webView
}
