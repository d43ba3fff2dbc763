/*
 * Registers the caller with EventCenter as a subscriber for one event name. The subscriber carries
 * the container id from ContainerIdProvider, the request timestamp, the bridge context and the web
 * view when a WebViewProvider is present. On release, the container id is passed to
 * EventCenter.release.
 */
package com.bytedance.ies.xbridge.event.impl

import com.bytedance.ies.web.provider.WebViewProvider
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.api.ContainerIdProvider
import com.bytedance.ies.xbridge.event.EventCenter
import com.bytedance.ies.xbridge.event.EventSubscriber
import com.bytedance.ies.xbridge.event.base.SubscribeEventMethod
import com.bytedance.ies.xbridge.event.base.SubscribeEventMethod.SubscribeCallback
import com.bytedance.ies.xbridge.event.payload.EventTimestampParams
import com.bytedance.ies.xbridge.model.results.DefaultResult

class SubscribeEventHandler : SubscribeEventMethod() {

    private fun findApi(): ContainerIdProvider? = contextOf(ContainerIdProvider::class.java)

    /**
     * Recomputed on every read, falling back to an empty string when no ContainerIdProvider is
     * found in the context.
     */
    private val apiName: String
        get() = findApi()?.containerId ?: ""

    override fun subscribeEvent(params: EventTimestampParams, callback: SubscribeCallback, type: XBridgePlatformType) {
        EventCenter.registerSubscriber(EventSubscriber(apiName,
        params.timestamp, contextOf(XBridgeMethod.BridgeContext::class.java), contextOf(WebViewProvider::class.java)?.webView), params.eventName)
        callback.onSuccess(DefaultResult())
    }

    override fun release() {
       super.release()
       // apiName is looked up again here, so it matches the id used at subscribe time only if the
       // provider still returns the same value.
       EventCenter.release(this.apiName)
    }
}
