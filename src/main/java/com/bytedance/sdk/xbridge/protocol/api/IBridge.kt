package com.bytedance.sdk.xbridge.protocol.api

import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor

interface IBridge {
    fun register()

    /** Answers [call] with [result]; with no call the result has nobody to go to. */
    fun onBridgeResult(result: BridgeResult, call: BridgeCall?, callback: BDXBridgeSDKMonitor.Tracker.Callback?)

    /** Sends an event to the page. */
    fun onEvent(event: String, data: Any?)
}
