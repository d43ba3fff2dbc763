package com.bytedance.lynx.hybrid.bridge.legacy

/** What runs a legacy bridge method: a() lets it go; a(name, params, callback) runs one call. */
abstract class LegacyBridgeMethod {
    open fun a() {}

    abstract fun a(bridgeName: String, params: String, callback: LegacyBridgeCallback)
}
