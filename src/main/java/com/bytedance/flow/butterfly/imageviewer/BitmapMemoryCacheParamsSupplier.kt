package com.bytedance.flow.butterfly.imageviewer

import com.facebook.common.e.l
import com.facebook.imagepipeline.d.w
import com.ss.android.agilelogger.ALog

/**
 * Each b() call builds new params from a cache size fixed at construction: the heap-based size
 * times multipleSize.
 */
class BitmapMemoryCacheParamsSupplier(
    multipleSize: Float,
    private val reuse: Boolean = false
) : l<w> {

    private val maxEntries: Int = 1024

    private val maxEvictionQueueEntries: Int = Int.MAX_VALUE

    private val maxEvictionQueueSize: Int = Int.MAX_VALUE

    private val maxEntrySize: Int = Int.MAX_VALUE

    private var maxCacheSize: Int = MemoryCacheSizer.getCacheSizeForRatio(multipleSize)

    fun createParams(): w {
        ALog.i("BitmapMemoryCacheParamsSupplier", "mMaxCacheSize" + maxCacheSize)
        // Entries are capped at 1024. The eviction queue and entry-size limits are unbounded via
        // Int.MAX_VALUE.
        return w(
            maxCacheSize, maxEntries, maxEvictionQueueEntries,
            maxEvictionQueueSize, maxEntrySize, true, 10 * 1024 * 1024, reuse
        )
    }

    override fun b(): w {
        return createParams()
    }
}
