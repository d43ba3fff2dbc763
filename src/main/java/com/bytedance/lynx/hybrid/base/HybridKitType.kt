package com.bytedance.lynx.hybrid.base

/**
 * The engine a hybrid page runs on.
 */
enum class HybridKitType {
    UNKNOWN,
    WEB,
    LYNX,
    SDUI
}
