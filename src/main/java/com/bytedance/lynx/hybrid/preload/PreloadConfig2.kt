/*
 * A preload settings variant that fixes type to 1. It adds an optional view factory, schema lists
 * to preload or block, and reuse, count and priority options.
 */
package com.bytedance.lynx.hybrid.preload

import android.content.Context
import com.bytedance.lynx.hybrid.base.HybridView
import com.bytedance.lynx.hybrid.param.HybridParam

open class PreloadConfig2 : PreloadSettings() {
    /**
     * Declared final so that subclasses cannot change the type away from 1. The base class uses 0.
     */
    final override val type = 1

    /**
     * View creator
     */
    var viewCreator: ((Context, String, HybridParam) -> HybridView)? = null

    var preloadSchemas: List<String>? = null

    var blockSchemas: List<String>? = null

    var needPreload: Boolean = false

    /**
     * View reusable
     */
    var reusable: Boolean = true

    /**
     * Default is [Int.MAX_VALUE].
     */
    var maxCount: Int = Int.MAX_VALUE

    /**
     * Default is -1.
     */
    var priority: Int = -1
}
