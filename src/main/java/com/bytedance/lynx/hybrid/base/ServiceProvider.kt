package com.bytedance.lynx.hybrid.base

import com.bytedance.lynx.hybrid.service.HybridServiceLoader

/** The host's source of a page's bridge service; null when it has none. */
interface ServiceProvider {
    fun provideBridge(): HybridServiceLoader?
}
