package com.bytedance.lynx.hybrid.base

import android.content.Context

/**
 * A kit view that reports how far its page has loaded.
 */
interface IPerformanceView {
    /** The context the view was created with; a preloaded view gets the context it is shown in. */
    val hybridViewContext: Context?
        get() = null

    enum class LoadStatus {
        INIT,
        LOADING,
        SUCCESS,
        FAIL
    }
}
