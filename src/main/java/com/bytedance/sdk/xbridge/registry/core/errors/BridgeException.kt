package com.bytedance.sdk.xbridge.registry.core.errors

/**
 * 异常基类
 */
open class BridgeException(message: String) : Exception(message)
