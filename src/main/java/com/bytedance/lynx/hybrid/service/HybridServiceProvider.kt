package com.bytedance.lynx.hybrid.service

import com.bytedance.lynx.hybrid.service.api.HybridService

/** Registered by the host for a bid: makes the bridge service of each of that bid's pages. */
interface HybridServiceProvider : HybridService {
    fun createBridgeService(): HybridServiceLoader?
}
