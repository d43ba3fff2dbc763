/*
 * Being a fun interface, it can be given as a lambda. The shown implementation,
 * XBridgeMethodInvoker, passes the tracker callback on to onBridgeResult with each answer.
 */
package com.bytedance.sdk.xbridge.protocol.handler

import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.api.IBridge
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor

/** Runs a call's method and answers it through [bridge]. */
fun interface BridgeInvoker {
    fun invoke(call: BridgeCall, bridge: IBridge, context: BridgeContext, callback: BDXBridgeSDKMonitor.Tracker.Callback?)
}
