package com.bytedance.sdk.xbridge.protocol.event

import com.bytedance.sdk.xbridge.registry.core_api.BridgeProtocol

/** Takes the events a container's bridge sends to its page, until the bridge lets it go. */
abstract class XBridgeEventHandler(val protocol: BridgeProtocol) {
    abstract fun onEvent(name: String, param: Any?)

    abstract fun onRemoved()
}
