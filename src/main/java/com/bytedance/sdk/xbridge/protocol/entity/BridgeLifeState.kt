package com.bytedance.sdk.xbridge.protocol.entity

/** Once released, a bridge answers no more calls. */
class BridgeLifeState {
    @Volatile
    var isReleased = false

    companion object {
        /** For contexts that are never released. */
        val ALIVE = BridgeLifeState()
    }
}
