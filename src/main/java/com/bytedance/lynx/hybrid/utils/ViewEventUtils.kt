package com.bytedance.lynx.hybrid.utils

import com.bytedance.lynx.hybrid.param.HybridParam

/** The page's view events, sent as global events to the page. */
object ViewEventUtils {
    fun sendViewAppeared(hybridContext: HybridParam) = hybridContext.sendEvent("viewAppeared", null)

    fun sendViewDisappeared(hybridContext: HybridParam) = hybridContext.sendEvent("viewDisappeared", null)

    fun sendViewDestroyed(hybridContext: HybridParam) = hybridContext.sendEvent("viewDestroyed", null)
}
