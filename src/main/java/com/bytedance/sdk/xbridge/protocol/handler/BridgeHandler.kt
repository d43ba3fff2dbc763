package com.bytedance.sdk.xbridge.protocol.handler

/** A container's handle on its bridge: the page's url as it changes, the methods it has. */
interface BridgeHandler {
    fun onLoadUrl(url: String)

    fun onReloadUrl(url: String)

    fun containsBridge(name: String?): Boolean

    fun release()
}
