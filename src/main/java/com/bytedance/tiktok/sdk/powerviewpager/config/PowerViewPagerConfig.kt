package com.bytedance.tiktok.sdk.powerviewpager.config

/**
 * The view pager's cell settings: [cacheMaxSize] is the inner list's view cache (pages kept off
 * screen without rebinding). The pool flags are kept with the settings; each pager recycles its
 * pages in its own pool.
 */
class PowerViewPagerConfig {
    var cacheMaxSize: Int = 2
    var useUniqueViewPool: Boolean = false
    var useUniqueRecyclePool: Boolean = false
}
