package com.bytedance.sdk.xbridge.registry.core_api.interfaces

/**
 * Why a strategy of a StrategyChain could not answer a call: it has no method of that name (the
 * next strategy is tried), or the page may not call it.
 */
enum class BridgeFailReason {
    NOT_FOUND,
    NO_PERMISSION
}
