package com.bytedance.sdk.xbridge.registry.core_api

import com.bytedance.sdk.xbridge.protocol.LynxResourceDataModel
import com.bytedance.sdk.xbridge.protocol.event.XBridgeEventHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What a container's bridge sends its page: events go to each registered handler; the Lynx
 * resource model is kept for the methods that read it.
 */
class BridgeProtocol {
    private val eventHandlers = CopyOnWriteArrayList<XBridgeEventHandler>()

    var lynxResourceDataModel: LynxResourceDataModel? = null
        private set

    fun registerEventHandler(handler: XBridgeEventHandler) {
        eventHandlers.addIfAbsent(handler)
    }

    fun setLynxResourceDataModel(model: LynxResourceDataModel) {
        lynxResourceDataModel = model
    }

    fun sendEvent(name: String, params: Any?) {
        eventHandlers.forEach { it.onEvent(name, params) }
    }

    fun release() {
        eventHandlers.forEach { it.onRemoved() }
        eventHandlers.clear()
    }
}
