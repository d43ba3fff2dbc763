package com.bytedance.lynx.hybrid.base

import com.bytedance.lynx.hybrid.param.HybridParam

/** Times the making of one container's kit view and tells its lifecycle when it is there. */
class KitTracker(hybridContext: HybridParam, private val lifecycle: KitLifecycle?) {
    private var start = 0L
    private var cost = 0L

    fun start() {
        start = System.currentTimeMillis()
    }

    fun stop() {
        cost = System.currentTimeMillis() - start
    }

    fun attach(kitView: KitView?) {
        kitView?.let { lifecycle?.onKitViewCreated(it, cost) }
    }
}
