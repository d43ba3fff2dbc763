/*
 * Receives a finished call's result; the call and the monitor info may each be null.
 */
package com.bytedance.sdk.xbridge.protocol.callback

import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor

/** Takes the result of one bridge call. */
interface BridgeCallback {
    fun onResult(result: BridgeResult, bridgeCall: BridgeCall?, monitorInfo: BDXBridgeSDKMonitor.Event.MonitorInfo?)
}
