package com.bytedance.sdk.xbridge.protocol.impl.monitor

/** Hears each call's result: an error (code other than 1) or a success. */
interface BridgeMonitorListener {
    fun onBridgeError(entity: BridgeMonitorEntity)

    fun onBridgeResult(entity: BridgeMonitorEntity)
}
