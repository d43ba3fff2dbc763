package com.bytedance.sdk.xbridge.registry.core.errors

/**
 * 调用异常
 */
class BridgeCallException(message: String) : BridgeException(message)
