package com.bytedance.sdk.xbridge.registry.core

/**
 * The kind of page a bridge call comes from.
 */
enum class XBridgePlatformType {
    ALL,
    WEB,
    LYNX
}
