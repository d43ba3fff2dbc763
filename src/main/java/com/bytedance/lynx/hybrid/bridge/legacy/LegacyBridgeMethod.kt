package com.bytedance.lynx.hybrid.bridge.legacy

/**
 * What runs a legacy bridge method: release() lets it go; call(name, params, callback) runs one
 * call.
 */
abstract class LegacyBridgeMethod {
    open fun release() {}

    abstract fun call(bridgeName: String, params: String, callback: LegacyBridgeCallback)
}
