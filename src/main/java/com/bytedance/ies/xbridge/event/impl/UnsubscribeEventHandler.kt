/*
 * Unsubscribes by handing EventCenter a freshly built EventSubscriber plus the event name, so
 * whether anything is removed depends on how EventCenter matches subscribers. The subscriber
 * carries the container id, the current time rather than a caller timestamp, and the bridge
 * context. The web view is attached only when the container id is empty, for example when no
 * ContainerIdProvider is found.
 */
package com.bytedance.ies.xbridge.event.impl

import com.bytedance.ies.web.provider.WebViewProvider
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.api.ContainerIdProvider
import com.bytedance.ies.xbridge.event.EventCenter
import com.bytedance.ies.xbridge.event.EventSubscriber
import com.bytedance.ies.xbridge.event.base.UnsubscribeEventMethod
import com.bytedance.ies.xbridge.event.base.UnsubscribeEventMethod.UnsubscribeCallback
import com.bytedance.ies.xbridge.event.payload.EventNameParams
import com.bytedance.ies.xbridge.model.results.DefaultResult

open class UnsubscribeEventHandler : UnsubscribeEventMethod() {

    private fun findApi(): ContainerIdProvider? = contextOf(ContainerIdProvider::class.java)

    private val apiName: String
        get() = findApi()?.containerId ?: ""

    override fun unsubscribeEvent(params: EventNameParams, callback: UnsubscribeCallback, type: XBridgePlatformType) {
        val spaceName: String = params.eventName
        // Read once into a local so the namespace and the web view check use the same id, because
        // each apiName read queries the context again.
        val apiNamespace: String = apiName
        EventCenter.unregisterSubscriber(EventSubscriber(apiNamespace,
            System.currentTimeMillis(), contextOf(XBridgeMethod.BridgeContext::class.java),
        if (apiNamespace.isEmpty()) contextOf(WebViewProvider::class.java)?.webView else null), spaceName)
        // Success is reported unconditionally once unregisterSubscriber returns.
        callback.onSuccess(DefaultResult())
    }
}
