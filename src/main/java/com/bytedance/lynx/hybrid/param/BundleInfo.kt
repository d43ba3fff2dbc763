package com.bytedance.lynx.hybrid.param

/**
 * The offline bundle a page was loaded from (a page loaded from the network has none); such a
 * page skips the kit's timing reports.
 */
class BundleInfo {
    fun isOffline(): Boolean = true
}
