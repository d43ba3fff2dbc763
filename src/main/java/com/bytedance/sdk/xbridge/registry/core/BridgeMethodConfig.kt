package com.bytedance.sdk.xbridge.registry.core

/**
 * The host a bridge method runs for: its methods' models are looked up in its XBridgeRegistry.
 */
class BridgeMethodConfig(val hostName: String?)
