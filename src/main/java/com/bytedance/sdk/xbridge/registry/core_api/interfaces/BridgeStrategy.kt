package com.bytedance.sdk.xbridge.registry.core_api.interfaces

import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall

/** One way to run a bridge call (e.g. one registry of methods); it answers through the callback. */
interface BridgeStrategy {
    fun handle(call: BridgeCall, callback: StrategyCallback)
}
