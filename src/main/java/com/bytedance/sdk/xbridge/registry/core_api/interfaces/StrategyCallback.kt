package com.bytedance.sdk.xbridge.registry.core_api.interfaces

/** Takes what one strategy made of a call: its answer, or why it has none. */
interface StrategyCallback {
    fun onSuccess(parcel: Any)

    fun onFail(reason: BridgeFailReason)
}
