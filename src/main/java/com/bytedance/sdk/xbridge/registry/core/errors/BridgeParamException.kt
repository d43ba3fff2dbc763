package com.bytedance.sdk.xbridge.registry.core.errors

/**
 * 参数异常
 */
class BridgeParamException(message: String) : BridgeException(message)
