package com.bytedance.ies.xbridge

/**
 * The kind of page a bridge call comes from; ALL registers a method for every kind.
 */
enum class XBridgePlatformType {
    ALL,
    WEB,
    LYNX
}
