/*
 * Holds preloaded HybridViews in a map of soft references, together with size and lifetime limits,
 * schema filters, a matcher and an eviction listener.
 */
package com.bytedance.lynx.hybrid.preload

import com.bytedance.lynx.hybrid.base.HybridView
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

class PreloadCache {
    /**
     * The third argument, true, selects access order, so each read moves its entry to the end and
     * iteration starts at the least recently used key.
     */
    val cache = LinkedHashMap<String, SoftReference<HybridView>>(8, 0.75f, true)

    var bizKey: String = ""

    /**
     * Default is -1.
     */
    var lifetime: Int = -1

    var allowSchemas: List<String>? = null

    var denySchemas: List<String>? = null

    /**
     * Cache status
     */
    var isEnabled: Boolean = true
        private set

    /**
     * Defaults to exact schema equality.
     */
    var matcher: ((String, String) -> Boolean) = SchemaMatcher.instance

    /**
     * Default is [Int.MAX_VALUE].
     */
    var maxSize: Int = Int.MAX_VALUE

    /**
     * Schema prefix, default is empty string.
     */
    var prefix: String = ""

    var evictListener: ((HybridView) -> Unit)? = null
}
