package com.bytedance.lynx.hybrid.preload

import android.util.LruCache
import com.bytedance.lynx.hybrid.base.IPerformanceView
import java.lang.ref.SoftReference
import java.util.LinkedList

open class PreloadSettings {
    companion object {}

    open val type = 0

    var enableReuse = false

    var preloadOnly = false

    /**
     * 复用分组
     */
    var group = ""

    /**
     * Lrucache
     */
    val viewCache: LruCache<String, LinkedList<SoftReference<IPerformanceView>>>

    /**
     * Initial cache map size,Default is 8.
     */
    var cacheSize = 8

    /**
     * Initial pool size size, Default is 3.
     */
    var poolSize = 3

    /**
     * Cache key matcher, Default is equals.
     */
    var keyComparator: ((String, String) -> Boolean) = CacheKeyMatcher.instance

    /**
     * Preload schema prefix, Default is empty string.
     */
    var schemaPrefix = ""

    /**
     * This runs after the property initializers above, so capacity is 8. If it moved above
     * cacheSize, LruCache(0) would throw. Changing cacheSize later never resizes viewCache.
     */
    init {
        viewCache = LruCache(cacheSize)
    }
}
