package com.bytedance.lynx.hybrid.base

/**
 * A kit view that reports how far its page has loaded.
 */
interface IPerformanceView {
    enum class LoadStatus {
        INIT,
        LOADING,
        SUCCESS,
        FAIL
    }
}
