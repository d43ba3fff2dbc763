package com.bytedance.sdk.xbridge.registry.core.errors

/**
 * 状态异常
 */
class BridgeStateException(message: String) : BridgeException(message)
